/*
 * Moves a version record, two integers and three byte strings, to and from an ASN.1 SEQUENCE using
 * the IBM ASN.1 encoder and decoder, and prints it as a readable block. encode and decode visit
 * the fields in the same fixed order, which is the wire layout, so both and any peer must change
 * together.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class AppVersion implements ASN1Type
{
  public java.math.BigInteger versionNo;
  public byte[] versionName;
  public byte[] versionIntro;
  public byte[] downloadUrl;
  public java.math.BigInteger type;

  public AppVersion()
  {
  }

  /**
   * Gives the copy its own byte arrays, so editing one object's bytes leaves the other unchanged,
   * while the immutable BigInteger values are shared; a null array in o throws
   * NullPointerException at its length read.
   */
  public AppVersion(AppVersion o)
  {
    this.versionNo = o.versionNo;
    this.versionName = new byte[o.versionName.length];
    System.arraycopy(o.versionName, 0, this.versionName, 0, o.versionName.length);
    this.versionIntro = new byte[o.versionIntro.length];
    System.arraycopy(o.versionIntro, 0, this.versionIntro, 0, o.versionIntro.length);
    this.downloadUrl = new byte[o.downloadUrl.length];
    System.arraycopy(o.downloadUrl, 0, this.downloadUrl, 0, o.downloadUrl.length);
    this.type = o.type;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    // The int from encodeSequence marks the open SEQUENCE and must reach endOf after the last
    // field is written.
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(versionNo);
    encoder.encodeOctetString(versionName);
    encoder.encodeOctetString(versionIntro);
    encoder.encodeOctetString(downloadUrl);
    encoder.encodeInteger(type);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    versionNo = decoder.decodeInteger();
    versionName = decoder.decodeOctetString();
    versionIntro = decoder.decodeOctetString();
    downloadUrl = decoder.decodeOctetString();
    type = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * Prints the opening line with no leading spaces, each field at indent + 2 spaces and the
   * closing brace at indent spaces with no newline, so indent 4 puts fields after 6 spaces; the
   * three byte fields appear in hex.
   */
  public void printIndented(java.io.PrintStream out, int indent)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("verno = ");
    out.print(versionNo.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("verstr = ");
    out.print(com.ibm.util.Hex.toString(versionName));
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("verintro = ");
    out.print(com.ibm.util.Hex.toString(versionIntro));
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("downloadurl = ");
    out.print(com.ibm.util.Hex.toString(downloadUrl));
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("type = ");
    out.print(type.toString());
    out.println();
    for (int i = 0; i < indent; ++i) out.print(' ');
    out.print('}');
  }

  public void print(java.io.PrintStream out)
  {
    printIndented(out, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = new java.io.PrintStream(os);
    this.print(out);
    out.close();
    return os.toString();
  }

}
