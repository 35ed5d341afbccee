/*
 * Wraps a user id in a one-field ASN.1 SEQUENCE and converts it both ways, plus a text dump. Its
 * encode calls match those of UserIdOnly and UserIdRef, so the bytes alone do not tell these types
 * apart.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserIdHolder implements ASN1Type
{
  public UserIdHolder () {
  }


  public UserIdHolder (UserIdHolder that) {
    uid = that.uid;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    
    dec.endOf (end);
  }


  public void dump (PrintStream out, int indent) {
    int i;

    out.println ("{ -- SEQUENCE --");
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("uid = ");
    // uid must be set before dump or toString, since calling toString on a null uid throws
    // NullPointerException.
    out.print (uid.toString ());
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
}
