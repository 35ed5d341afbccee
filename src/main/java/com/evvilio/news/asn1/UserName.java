/*
 * Stores a user id and a name held as raw bytes. They are encoded as an ASN.1 SEQUENCE of INTEGER
 * then OCTET STRING and decoded back in the same order. The name stays as bytes throughout, so
 * dumpTo prints it as hex rather than text.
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

public class UserName implements ASN1Type {

  public BigInteger           uid;
  public byte[]               name;

  public UserName(UserName copyFrom) {
    this.uid = copyFrom.uid;
    // Only the name is cloned; the id reference is shared because a BigInteger cannot change.
    this.name = new byte[copyFrom.name.length];
    System.arraycopy(copyFrom.name, 0, this.name, 0, copyFrom.name.length);
  }

  public UserName() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeOctetString(name);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    this.name = dec.decodeOctetString();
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
    ps.print("name = ");
    ps.print(Hex.toString(name));
    ps.println();
    for (int i = 0; i < indent; i++)
      ps.print(' ');
    ps.print('}');
  }

  public void dump(PrintStream ps) {
    dumpTo(ps, 0);
  }

  public String toString() {
    // Each call builds a fresh buffer and stream, so separate toString calls never share output.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    dump(ps);
    ps.close();
    return baos.toString();
  }

}
