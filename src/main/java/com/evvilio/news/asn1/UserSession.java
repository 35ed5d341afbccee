/*
 * Holds a user id, state and cid, and moves them to and from an ASN.1 SEQUENCE of three integers
 * in that order. The copy constructor shares the immutable BigInteger values. dump and toString
 * render the fields one per line for inspection.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserSession implements ASN1Type
{
  public UserSession () {
  }


  public UserSession (UserSession that) {
    uid = that.uid;
    state = that.state;
    cid = that.cid;
  }


  @Override
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int pos;

    pos = enc.encodeSequence ();
    enc.encodeInteger (uid);
    enc.encodeInteger (state);
    enc.encodeInteger (cid);
    
    // Closes the sequence opened at pos. Adding a field means adding it to encode, decode, dump
    // and the copy constructor in the same position.
    enc.endOf (pos);
  }


  @Override
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int end;

    end = dec.decodeSequence ();
    uid = dec.decodeInteger ();
    state = dec.decodeInteger ();
    cid = dec.decodeInteger ();
    
    dec.endOf (end);
  }


  public void dump (PrintStream out, int indent) {
    int i;

    out.println ("{ -- SEQUENCE --");
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("uid = ");
    out.print (uid.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("state = ");
    out.print (state.toString ());
    out.println (',');
    for (i = 0; i < indent + 2; i++) out.print (' ');
    out.print ("cid = ");
    out.print (cid.toString ());
    out.println ();
    for (i = 0; i < indent; i++) out.print (' ');
    // No newline follows the brace, so a caller printing this inside a larger dump can continue on
    // the same line.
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
  public BigInteger state;
  public BigInteger cid;
}
