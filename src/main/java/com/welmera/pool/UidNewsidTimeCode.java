/*
 * Holds a uid, a newsid, a time value and a byte code, and maps them to and from a four-member
 * ASN.1 SEQUENCE, with the three INTEGERs first and the OCTET STRING last. encode and decode
 * follow that order so each field round-trips into its own slot. dump prints the integers in
 * decimal and the code bytes through Hex.toString, and toString captures the printed block.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN.1 definition:
 * <pre>
 * UidNewsidTimeCode ::=
 * SEQUENCE
 * {
 *     uid       INTEGER,
 *     newsid    INTEGER,
 *     time      INTEGER,
 *     code    OCTET STRING
 * }
 * </pre>
 */
public class UidNewsidTimeCode implements ASN1Type {
  public BigInteger uid;
  public BigInteger newsid;
  public BigInteger time;
  public byte []    code;

  public UidNewsidTimeCode()
  {
    // empty
  }

  /**
   * The integers are shared as immutable BigInteger values, while code gets a fresh array so the
   * copy's bytes stay separate; a null o.code throws NullPointerException.
   */
  public UidNewsidTimeCode(UidNewsidTimeCode o)
  {
    uid = o.uid;
    newsid = o.newsid;
    time = o.time;
    code = new byte[o.code.length];
    System.arraycopy(o.code, 0, code, 0, o.code.length);
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeInteger(newsid);
    enc.encodeInteger(time);
    enc.encodeOctetString(code);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // The three INTEGERs are read in encode's order before the OCTET STRING, so reordering members
    // on either side would put values into the wrong fields.
    int seq = dec.decodeSequence();
    uid = dec.decodeInteger();
    newsid = dec.decodeInteger();
    time = dec.decodeInteger();
    code = dec.decodeOctetString();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    int i;

    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("uid = ");
    out.print(uid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("newsid = ");
    out.print(newsid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("time = ");
    out.print(time.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("code = ");
    // code is the only member shown through Hex.toString; the three integer members print in
    // decimal through BigInteger.toString.
    out.print(Hex.toString(code));
    out.println();
    for (i=0; i < ind; ++i)
      out.print(' ');
    out.print('}');
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out)
  {
    dump(out, 0);
  }

  @Override
  public String toString()
  {
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    PrintStream           ps = new PrintStream(bs);

    dump(ps);
    ps.close();

    return bs.toString();
  }
}
