/*
 * Describes a request with a user id, lastNewsId, start and num, and serializes it as one ASN.1
 * SEQUENCE of four integers in that order. encode and decode must stay in step field for field,
 * since the encoding carries no field names. dump and toString show the values for inspection.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsListRequest implements ASN1Type
{
  public NewsListRequest () {
  }


  /**
   * Copies the four references; sharing is harmless because BigInteger is immutable.
   */
  public NewsListRequest (NewsListRequest that) {
    uid = that.uid;
    lastNewsId = that.lastNewsId;
    start = that.start;
    num = that.num;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    enc.encodeInteger (lastNewsId);
    enc.encodeInteger (start);
    enc.encodeInteger (num);
    
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    lastNewsId = dec.decodeInteger ();
    start = dec.decodeInteger ();
    num = dec.decodeInteger ();
    
    dec.endOf (end);
  }


  public void dump (PrintStream out, int indent) {
    int i;

    // With indent 4, each field line starts with six spaces and the closing brace with four.
    out.println ("{ -- SEQUENCE --");
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("uid = ");
    out.print (uid.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("lastNewsId = ");
    out.print (lastNewsId.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("start = ");
    out.print (start.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("num = ");
    out.print (num.toString ());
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

    // dump writes into an in-memory buffer. Closing the PrintStream flushes it before the bytes
    // are turned into a string with the platform default charset.
    buf = new ByteArrayOutputStream ();
    out = new PrintStream (buf);
    dump (out);
    out.close ();
    return buf.toString ();
  }


  public BigInteger uid;
  public BigInteger lastNewsId;
  public BigInteger start;
  public BigInteger num;
}
