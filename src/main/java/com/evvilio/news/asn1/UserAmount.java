/*
 * Holds two integers, uid and amount, as an ASN.1 SEQUENCE of two INTEGERs written and read in
 * that order. Both are BigInteger, so values of any size round-trip without overflow, and the copy
 * constructor can share them because they are immutable.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserAmount implements ASN1Type {

  public BigInteger           uid;
  public BigInteger           amount;

  public UserAmount(UserAmount copyFrom) {
    this.uid = copyFrom.uid;
    this.amount = copyFrom.amount;
  }

  public UserAmount() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeInteger(amount);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // Fields are assigned as they are read. If the second integer fails to decode, uid already
    // holds the new value while amount keeps the old one.
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    this.amount = dec.decodeInteger();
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
    ps.print("amount = ");
    ps.print(amount.toString());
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
