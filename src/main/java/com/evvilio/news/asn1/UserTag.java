/*
 * Attaches a byte-string tag to a user id, encoded as an ASN.1 SEQUENCE of INTEGER then OCTET
 * STRING and read back in that order. Copies clone the tag bytes, and dumpTo shows the id in
 * decimal and the tag in hex.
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

public class UserTag implements ASN1Type {

  public BigInteger           uid;
  public byte[]               tagName;

  /**
   * The source must have a non-null tagName, since its length is read before copying. The uid may
   * be null because it is only shared.
   */
  public UserTag(UserTag copyFrom) {
    this.uid = copyFrom.uid;
    this.tagName = new byte[copyFrom.tagName.length];
    System.arraycopy(copyFrom.tagName, 0, this.tagName, 0, copyFrom.tagName.length);
  }

  public UserTag() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeOctetString(tagName);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    // decode replaces tagName with the array the decoder returns instead of writing into the old
    // one, so arrays handed out earlier are left untouched.
    this.tagName = dec.decodeOctetString();
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("uid = ");
    ps.print(uid.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("tagName = ");
    ps.print(Hex.toString(tagName));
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
