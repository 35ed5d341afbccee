/*
 * Holds a single user id and encodes or decodes it as an ASN.1 SEQUENCE containing one INTEGER.
 * encode and decode each open the sequence, handle uid, and close it with the value the opening
 * call returned.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserIdOnly implements ASN1Type
{
  public UserIdOnly () {
  }


  /**
   * Shares the uid reference, which is enough because BigInteger values never change.
   */
  public UserIdOnly (UserIdOnly that) {
    uid = that.uid;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    
    dec.endOf (end);
  }


  public void dump (PrintStream out, int indent) {
    int i;

    // For indent 2 the output is the opening line, then "    uid = " and the value, then two
    // spaces and the closing brace.
    out.println ("{ -- SEQUENCE --");
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("uid = ");
    out.print (uid.toString ());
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
}
