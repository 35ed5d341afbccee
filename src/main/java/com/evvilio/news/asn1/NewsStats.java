/*
 * Holds a record of seventeen values, nine integers, five byte strings and three more integers,
 * and moves it to and from one ASN.1 SEQUENCE. encode writes and decode reads the fields in
 * exactly that order, each one unconditionally, so the field lists in both methods must change
 * together: a field added to one and not the other puts every later field out of step. printTo and
 * toString give a labelled text dump, with byte strings shown as hex.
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

public class NewsStats implements ASN1Type 
{
  public NewsStats()
  {

  }
  /**
   * Integer fields are copied by reference, which is enough because BigInteger is immutable; the
   * five byte arrays are copied element by element so the copy owns its bytes. Each of val's
   * arrays must be non-null, since reading its length otherwise throws NullPointerException.
   */
  public NewsStats(NewsStats val)
  {
    this.newsId = val.newsId;
    this.support = val.support;
    this.trample = val.trample;
    this.favNum = val.favNum;
    this.isFav = val.isFav;
    this.isSupport = val.isSupport;
    this.isTrample = val.isTrample;
    this.views = val.views;
    this.commentNum = val.commentNum;
    this.revStr1 = new byte[val.revStr1.length];
    System.arraycopy(val.revStr1,0,this.revStr1,0,val.revStr1.length);
    this.revStr2 = new byte[val.revStr2.length];
    System.arraycopy(val.revStr2,0,this.revStr2,0,val.revStr2.length);
    this.revStr3 = new byte[val.revStr3.length];
    System.arraycopy(val.revStr3,0,this.revStr3,0,val.revStr3.length);
    this.revStr4 = new byte[val.revStr4.length];
    System.arraycopy(val.revStr4,0,this.revStr4,0,val.revStr4.length);
    this.revStr5 = new byte[val.revStr5.length];
    System.arraycopy(val.revStr5,0,this.revStr5,0,val.revStr5.length);
    this.revInt1 = val.revInt1;
    this.revInt2 = val.revInt2;
    this.revInt3 = val.revInt3;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int pos;

// The start position returned here is handed to endOf after the last field, so the SEQUENCE closes
// around all seventeen members.
pos = enc.encodeSequence();
    enc.encodeInteger(newsId);
    enc.encodeInteger(support);
    enc.encodeInteger(trample);
    enc.encodeInteger(favNum);
    // The three is-fields are encoded as INTEGERs like the counters, not as BOOLEANs.
    enc.encodeInteger(isFav);
    enc.encodeInteger(isSupport);
    enc.encodeInteger(isTrample);
    enc.encodeInteger(views);
    enc.encodeInteger(commentNum);
    // The five byte strings follow the nine integers, and decode must read them at the same point.
    enc.encodeOctetString(revStr1);
    enc.encodeOctetString(revStr2);
    enc.encodeOctetString(revStr3);
    enc.encodeOctetString(revStr4);
    enc.encodeOctetString(revStr5);
    enc.encodeInteger(revInt1);
    enc.encodeInteger(revInt2);
    enc.encodeInteger(revInt3);
    enc.endOf(pos);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int pos;

// Each assignment replaces its field with a fresh value from the decoder, so decoding into an
// existing instance overwrites all seventeen fields; endOf then closes the SEQUENCE opened here.
pos = dec.decodeSequence();
    newsId = dec.decodeInteger();
    support = dec.decodeInteger();
    trample = dec.decodeInteger();
    favNum = dec.decodeInteger();
    isFav = dec.decodeInteger();
    isSupport = dec.decodeInteger();
    isTrample = dec.decodeInteger();
    views = dec.decodeInteger();
    commentNum = dec.decodeInteger();
    revStr1 = dec.decodeOctetString();
    revStr2 = dec.decodeOctetString();
    revStr3 = dec.decodeOctetString();
    revStr4 = dec.decodeOctetString();
    revStr5 = dec.decodeOctetString();
    revInt1 = dec.decodeInteger();
    revInt2 = dec.decodeInteger();
    revInt3 = dec.decodeInteger();
    dec.endOf(pos);
  }
  /**
   * Every field prints on its own line two spaces past indent, with commas between them, so at
   * indent 0 the output starts with the header, then "  newsId = 7," and ends with "  revint3 = 0"
   * and a "}" that has no newline after it. A null integer field throws NullPointerException at
   * its toString.
   */
  public void printTo(PrintStream out,int indent)
  {

    out.println("{ -- SEQUENCE --");
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("newsId");
    out.print(" = ");
    out.print(newsId.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("support");
    out.print(" = ");
    out.print(support.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("trample");
    out.print(" = ");
    out.print(trample.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("favnum");
    out.print(" = ");
    out.print(favNum.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("isfav");
    out.print(" = ");
    out.print(isFav.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("issupport");
    out.print(" = ");
    out.print(isSupport.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("istrample");
    out.print(" = ");
    out.print(isTrample.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("views");
    out.print(" = ");
    out.print(views.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("commentNum");
    out.print(" = ");
    out.print(commentNum.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revstr1");
    out.print(" = ");
    out.print(Hex.toString(revStr1));
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revstr2");
    out.print(" = ");
    out.print(Hex.toString(revStr2));
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revstr3");
    out.print(" = ");
    out.print(Hex.toString(revStr3));
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revstr4");
    out.print(" = ");
    out.print(Hex.toString(revStr4));
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revstr5");
    out.print(" = ");
    out.print(Hex.toString(revStr5));
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revint1");
    out.print(" = ");
    out.print(revInt1.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revint2");
    out.print(" = ");
    out.print(revInt2.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("revint3");
    out.print(" = ");
    out.print(revInt3.toString());
    out.println();
    for (int _i = 0; _i < indent; ++_i) out.print(' ');
    out.print('}');
  }
  public void printTo(PrintStream out)
  {

    printTo(out,0);
  }
  /**
   * Prints into an in-memory buffer; closing the PrintStream flushes it before the bytes are
   * turned into a String with the platform's default charset.
   */
  public String toString()
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout);
    printTo(out);
    out.close();
    return bout.toString();
  }
  /**
   * Fields start null; the default constructor sets none of them, so decode or the caller fills
   * them in.
   */
  public BigInteger newsId;
  public BigInteger support;
  public BigInteger trample;
  public BigInteger favNum;
  public BigInteger isFav;
  public BigInteger isSupport;
  public BigInteger isTrample;
  public BigInteger views;
  public BigInteger commentNum;
  public byte[] revStr1;
  public byte[] revStr2;
  public byte[] revStr3;
  public byte[] revStr4;
  public byte[] revStr5;
  public BigInteger revInt1;
  public BigInteger revInt2;
  public BigInteger revInt3;
}
