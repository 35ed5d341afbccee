/*
 * Pairs a user id with a news id and converts the pair to and from a two-integer ASN.1 SEQUENCE,
 * with a copy constructor, an indented dump and a toString built on that dump.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ReadNewsMark implements ASN1Type
{
  public ReadNewsMark () {
  }


  public ReadNewsMark (ReadNewsMark that) {
    uid = that.uid;
    newsid = that.newsid;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    // newsid must follow uid here because decode reads them back in that order.
    enc.encodeInteger (newsid);
    
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    newsid = dec.decodeInteger ();
    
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
    out.print ("newsid = ");
    out.print (newsid.toString ());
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
    // Uses dump with indent 0, so the text starts with the opening line and ends at the closing
    // brace without a newline.
    dump (out);
    out.close ();
    return buf.toString ();
  }


  public BigInteger uid;
  public BigInteger newsid;
}
