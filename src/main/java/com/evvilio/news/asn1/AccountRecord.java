/*
 * Holds a user id, a byte string and a type number, and converts them to and from an ASN.1
 * SEQUENCE in that field order using the encoder or decoder it is handed. The copy constructor
 * duplicates the byte array but shares the BigInteger values, which are immutable. dump renders an
 * indented text form, and toString captures that form as a string.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class AccountRecord implements ASN1Type
{
  public AccountRecord () {
  }


  public AccountRecord (AccountRecord that) {
    uid = that.uid;
    // A fresh array keeps later changes to either record's bytes from reaching the other;
    // that.account must be non-null or this throws NullPointerException.
    account = new byte[that.account.length];
    System.arraycopy (that.account, 0, account, 0, that.account.length);
    type = that.type;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    enc.encodeOctetString (account);
    enc.encodeInteger (type);
    
    // Closes the SEQUENCE opened at pos. decode reads the three fields in this same order, so
    // reordering one side breaks the other.
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    account = dec.decodeOctetString ();
    type = dec.decodeInteger ();
    
    dec.endOf (end);
  }


  public void dump (PrintStream out, int indent) {
    int i;

    out.println ("{ -- SEQUENCE --");
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("uid = ");
    out.print (uid.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("account = ");
    out.print (Hex.toString (account));
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("type = ");
    out.print (type.toString ());
    out.println ();
    for (i = 0; i < indent; i++) out.print (' ');
    out.print ('}');
  }


  public void dump (PrintStream out) {
    dump (out, 0);
  }


  @Override
  public String toString () {
    ByteArrayOutputStream buf;
    PrintStream out;

    buf = new ByteArrayOutputStream ();
    out = new PrintStream (buf);
    dump (out);
    out.close ();
    return buf.toString ();
  }


  public BigInteger uid;
  public byte[] account;
  public BigInteger type;
}
