/*
 * Holds four integers, uid, verno, os and flag, and encodes or decodes them as one ASN.1 SEQUENCE
 * in that fixed order. All fields are BigInteger, so the copy constructor can share them. dump and
 * toString give an indented, comma-separated text view.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ClientVersionInfo implements ASN1Type
{
  public ClientVersionInfo () {
  }


  public ClientVersionInfo (ClientVersionInfo that) {
    uid = that.uid;
    verno = that.verno;
    os = that.os;
    flag = that.flag;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    enc.encodeInteger (verno);
    enc.encodeInteger (os);
    enc.encodeInteger (flag);
    
    // The position from encodeSequence is passed back here once all four integers are written,
    // framing them as one sequence.
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    verno = dec.decodeInteger ();
    os = dec.decodeInteger ();
    flag = dec.decodeInteger ();
    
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
    out.print ("verno = ");
    out.print (verno.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("os = ");
    // Unlike the other fields, os goes through print(Object), so a null os prints as null, whereas
    // a null uid, verno or flag would throw NullPointerException.
    out.print (os);
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("flag = ");
    out.print (flag.toString ());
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
  public BigInteger verno;
  public BigInteger os;
  public BigInteger flag;
}
