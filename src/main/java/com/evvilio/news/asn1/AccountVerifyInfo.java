/*
 * Carries a user id, a nested UserProfile2, a verification byte string and a type number, and
 * writes or reads them as one ASN.1 SEQUENCE with the profile's own encoding nested inside. encode
 * and decode walk the fields in the same order. dump prints the nested profile through its printTo
 * at a deeper indent.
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

public class AccountVerifyInfo implements ASN1Type
{
  public AccountVerifyInfo () {
    // decode fills info in place rather than replacing it, so info must already exist before
    // decode is called.
    info = new UserProfile2 ();
  }


  public AccountVerifyInfo (AccountVerifyInfo that) {
    uid = that.uid;
    // Copies the profile through its own copy constructor and the verify bytes into a new array;
    // uid and type are shared immutable BigIntegers.
    info = new UserProfile2 (that.info);
    verify = new byte[that.verify.length];
    System.arraycopy (that.verify, 0, verify, 0, that.verify.length);
    type = that.type;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    info.encode (enc);
    enc.encodeOctetString (verify);
    enc.encodeInteger (type);
    
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    info.decode (dec);
    verify = dec.decodeOctetString ();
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
    out.print ("info = ");
    // Passing indent + 2 prints the nested value at the same depth as this record's field lines.
    info.printTo (out, indent + 2);
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("verify = ");
    out.print (Hex.toString (verify));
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
  public UserProfile2 info;
  public byte[] verify;
  public BigInteger type;
}
