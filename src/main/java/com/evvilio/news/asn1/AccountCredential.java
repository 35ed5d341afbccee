/*
 * Holds two raw byte fields as an ASN.1 SEQUENCE of two OCTET STRINGs. encode and decode write and
 * read them in the same fixed order, account then verify. dumpTo renders both fields as hex inside
 * braces, and dump and toString both route through it with indent zero.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class AccountCredential implements ASN1Type {

  public byte[]               account;
  public byte[]               verify;

  /**
   * Makes a deep copy by cloning both arrays into new ones, so later changes to either object's
   * bytes don't reach the other. Both source arrays must be non-null, or reading their length
   * throws NullPointerException.
   */
  public AccountCredential(AccountCredential copyFrom) {
    this.account = new byte[copyFrom.account.length];
    System.arraycopy(copyFrom.account, 0, this.account, 0, copyFrom.account.length);
    this.verify = new byte[copyFrom.verify.length];
    System.arraycopy(copyFrom.verify, 0, this.verify, 0, copyFrom.verify.length);
  }

  public AccountCredential() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    // Decoding reads fields by position, so this order must match decode; swapping account and
    // verify would silently exchange their values.
    enc.encodeOctetString(account);
    enc.encodeOctetString(verify);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.account = dec.decodeOctetString();
    this.verify = dec.decodeOctetString();
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("account = ");
    ps.print(Hex.toString(account));
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("verify = ");
    ps.print(Hex.toString(verify));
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
