/*
 * Packs a bid, a byte key and a nested AsnSequenceOf into one ASN.1 SEQUENCE, handing the nested
 * value to its own encode and decode. The nested value is written last and read last, so it
 * follows the two primitive members in the encoding. dump prints the primitive members itself and
 * asks the nested value to print itself through printIndented at the member indentation.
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

public class BidKeyRecord implements ASN1Type {
  /**
   * Created up front so decode can fill it in place instead of meeting a null reference; the copy
   * constructor replaces it with a new AsnSequenceOf built from the source's value.
   */
  public AsnSequenceOf listdatas = new AsnSequenceOf();
  public BigInteger    bid;
  public byte []       key;

  public BidKeyRecord()
  {
    // empty
  }

  public BidKeyRecord(BidKeyRecord o)
  {
    bid = o.bid;
    // The copy gets its own key array so its bytes are independent of o; a null o.key throws
    // NullPointerException.
    key = new byte[o.key.length];
    System.arraycopy(o.key, 0, key, 0, o.key.length);
    listdatas = new AsnSequenceOf(o.listdatas);
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(bid);
    enc.encodeOctetString(key);
    listdatas.encode(enc);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq = dec.decodeSequence();
    bid = dec.decodeInteger();
    key = dec.decodeOctetString();
    listdatas.decode(dec);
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
    out.print("bid = ");
    out.print(bid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("key = ");
    out.print(Hex.toString(key));
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("listdatas = ");
    // The nested value receives ind + 2 so its lines line up with the other members; with ind 0 it
    // starts at two spaces.
    listdatas.printIndented(out, ind + 2);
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
