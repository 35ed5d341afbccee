/*
 * Couples a user id with a byte-string content field as an ASN.1 SEQUENCE of INTEGER then OCTET
 * STRING, in the order encode writes and decode reads. Copies clone the bytes, and dumpTo prints
 * the id in decimal and the content as hex.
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

public class UserContent implements ASN1Type {

  public BigInteger           uid;
  public byte[]               content;

  public UserContent(UserContent copyFrom) {
    this.uid = copyFrom.uid;
    // Cloning the array keeps the copy independent of later edits to the source bytes; the source
    // content must be non-null.
    this.content = new byte[copyFrom.content.length];
    System.arraycopy(copyFrom.content, 0, this.content, 0, copyFrom.content.length);
  }

  public UserContent() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeOctetString(content);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    this.content = dec.decodeOctetString();
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    // At indent 4 the field lines start with six spaces and the closing brace with four.
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("uid = ");
    ps.print(uid.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("content = ");
    ps.print(Hex.toString(content));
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
