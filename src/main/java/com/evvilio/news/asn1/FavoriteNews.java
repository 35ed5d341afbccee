/*
 * Pairs a user id with a news id and a favid, and moves the three between object form and an ASN.1
 * SEQUENCE. The encoder and decoder are driven field by field in matching order. The copy
 * constructor only copies references, because BigInteger values cannot change.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavoriteNews implements ASN1Type
{
  public FavoriteNews () {
  }


  public FavoriteNews (FavoriteNews that) {
    uid = that.uid;
    newsId = that.newsId;
    favid = that.favid;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    enc.encodeInteger (newsId);
    enc.encodeInteger (favid);
    
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    newsId = dec.decodeInteger ();
    favid = dec.decodeInteger ();
    
    // Hands back the marker from decodeSequence after the last field, pairing the two calls the
    // way encode pairs encodeSequence with endOf.
    dec.endOf (end);
  }


  public void dump (PrintStream out, int indent) {
    int i;

    // Each field line is indented by indent + 2 and ends in a comma except the last; the closing
    // brace sits at indent.
    out.println ("{ -- SEQUENCE --");
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("uid = ");
    out.print (uid.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("newsId = ");
    out.print (newsId.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("favid = ");
    out.print (favid.toString ());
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
  public BigInteger newsId;
  public BigInteger favid;
}
