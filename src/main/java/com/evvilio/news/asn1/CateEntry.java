/*
 * Holds an entry made of an integer id and two byte strings, writes it as one ASN.1 SEQUENCE and
 * reads it back, and renders it as indented text. encode and decode must handle id, name and desc
 * in the same order, since the decoder reads fields by position with nothing to label them.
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

public class CateEntry implements ASN1Type 
{
  public CateEntry()
  {

  }
  /**
   * The byte arrays are copied, so later edits to val's arrays do not reach this copy; id is
   * shared, as BigInteger is immutable. A null name or desc in val throws NullPointerException
   * when its length is read.
   */
  public CateEntry(CateEntry val)
  {
    this.id = val.id;
    this.name = new byte[val.name.length];
    System.arraycopy(val.name,0,this.name,0,val.name.length);
    this.desc = new byte[val.desc.length];
    System.arraycopy(val.desc,0,this.desc,0,val.desc.length);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int pos;

pos = enc.encodeSequence();
    enc.encodeInteger(id);
    enc.encodeOctetString(name);
    enc.encodeOctetString(desc);
    enc.endOf(pos);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int pos;

pos = dec.decodeSequence();
    id = dec.decodeInteger();
    name = dec.decodeOctetString();
    desc = dec.decodeOctetString();
    dec.endOf(pos);
  }
  /**
   * For id 5 at indent 0 this prints the header line, then "  id = 5," and the two hex fields two
   * spaces in, then "}" with no newline after it, leaving line ends to the caller.
   */
  public void printIndented(PrintStream out,int indent)
  {

    out.println("{ -- SEQUENCE --");
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("id");
    out.print(" = ");
    out.print(id.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("name");
    out.print(" = ");
    out.print(Hex.toString(name));
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("desc");
    out.print(" = ");
    out.print(Hex.toString(desc));
    out.println();
    for (int _i = 0; _i < indent; ++_i) out.print(' ');
    out.print('}');
  }
  public void print(PrintStream out)
  {

    printIndented(out,0);
  }
  public String toString()
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout);
    print(out);
    out.close();
    return bout.toString();
  }
  public BigInteger id;
  public byte[] name;
  public byte[] desc;
}
