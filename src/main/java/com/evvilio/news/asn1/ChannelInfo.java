/*
 * Carries three byte fields as an ASN.1 SEQUENCE of OCTET STRINGs in the order name, picUrl, desc.
 * encode writes them in that order and decode reads them back by position. Copies are deep, and
 * dumpTo prints each field as hex, one per line, inside braces.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChannelInfo implements ASN1Type {

  public byte[]               name;
  public byte[]               picUrl;
  public byte[]               desc;

  /**
   * Each array is cloned separately, so a copy owns its bytes. Any null array in the source throws
   * NullPointerException when its length is read.
   */
  public ChannelInfo(ChannelInfo copyFrom) {
    this.name = new byte[copyFrom.name.length];
    System.arraycopy(copyFrom.name, 0, this.name, 0, copyFrom.name.length);
    this.picUrl = new byte[copyFrom.picUrl.length];
    System.arraycopy(copyFrom.picUrl, 0, this.picUrl, 0, copyFrom.picUrl.length);
    this.desc = new byte[copyFrom.desc.length];
    System.arraycopy(copyFrom.desc, 0, this.desc, 0, copyFrom.desc.length);
  }

  public ChannelInfo() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeOctetString(name);
    enc.encodeOctetString(picUrl);
    enc.encodeOctetString(desc);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.name = dec.decodeOctetString();
    this.picUrl = dec.decodeOctetString();
    this.desc = dec.decodeOctetString();
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    // At indent 0 the output is an opening line, then the three fields each indented two spaces
    // with a comma after all but the last. It ends with a closing brace and no trailing newline,
    // leaving the line open for whatever the caller prints next.
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("name = ");
    ps.print(Hex.toString(name));
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("picurl = ");
    ps.print(Hex.toString(picUrl));
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("desc = ");
    ps.print(Hex.toString(desc));
    ps.println();
    for (int i = 0; i < indent; i++)
      ps.print(' ');
    ps.print('}');
  }

  public void dump(PrintStream ps) {
    dumpTo(ps, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    dump(ps);
    ps.close();
    return baos.toString();
  }

}
