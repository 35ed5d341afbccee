/*
 * Holds two identifiers, three integer values and three byte strings, and maps them to one ASN.1
 * SEQUENCE of five INTEGERs followed by three OCTET STRINGs. encode and decode handle the fields
 * in the same order: id, outId, revint1 to revint3, then revstr1 to revstr3. Inserting or
 * reordering a field therefore requires the same change in both methods. printIndented renders
 * every field on its own line, with integers in decimal and byte strings in hex.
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

public class RevisionInfo
    implements ASN1Type
{
  public BigInteger id;
  public BigInteger outId;
  public BigInteger revint1;
  public BigInteger revint2;
  public BigInteger revint3;
  public byte[] revstr1;
  public byte[] revstr2;
  public byte[] revstr3;

  public RevisionInfo() {
  }


  public RevisionInfo(RevisionInfo fromRevisionInfo) {
    // The five BigInteger references are shared, and the copy stays independent because BigInteger
    // is immutable.
    id = fromRevisionInfo.id;
    outId = fromRevisionInfo.outId;
    revint1 = fromRevisionInfo.revint1;
    revint2 = fromRevisionInfo.revint2;
    revint3 = fromRevisionInfo.revint3;
    // Each byte array is duplicated so the copy owns its own buffers. Any null array in the source
    // raises NullPointerException before the copy is complete.
    revstr1 = new byte[fromRevisionInfo.revstr1.length];
    System.arraycopy(fromRevisionInfo.revstr1,0,revstr1,0,fromRevisionInfo.revstr1.length);
    revstr2 = new byte[fromRevisionInfo.revstr2.length];
    System.arraycopy(fromRevisionInfo.revstr2,0,revstr2,0,fromRevisionInfo.revstr2.length);
    revstr3 = new byte[fromRevisionInfo.revstr3.length];
    System.arraycopy(fromRevisionInfo.revstr3,0,revstr3,0,fromRevisionInfo.revstr3.length);
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    int seq = out.encodeSequence();
    out.encodeInteger(id);
    out.encodeInteger(outId);
    out.encodeInteger(revint1);
    out.encodeInteger(revint2);
    out.encodeInteger(revint3);
    // The octet strings come after all the integers, and decode reads the fields in this same
    // sequence, so this order is part of the encoded layout.
    out.encodeOctetString(revstr1);
    out.encodeOctetString(revstr2);
    out.encodeOctetString(revstr3);
    out.endOf(seq);
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    // Fields are assigned one by one, so if decoding fails partway, the earlier fields already
    // hold new values.
    int seq = in.decodeSequence();
    id = in.decodeInteger();
    outId = in.decodeInteger();
    revint1 = in.decodeInteger();
    revint2 = in.decodeInteger();
    revint3 = in.decodeInteger();
    revstr1 = in.decodeOctetString();
    revstr2 = in.decodeOctetString();
    revstr3 = in.decodeOctetString();
    in.endOf(seq);
  }


  public void printIndented(PrintStream out, int ident)
  {
    // Every field line except the last ends with a comma. With ident 4, the fields are indented
    // six spaces and the closing brace four.
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("id");
    out.print(" = ");
    out.print(id.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("outId");
    out.print(" = ");
    out.print(outId.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("revint1");
    out.print(" = ");
    out.print(revint1.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("revint2");
    out.print(" = ");
    out.print(revint2.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("revint3");
    out.print(" = ");
    out.print(revint3.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("revstr1");
    out.print(" = ");
    out.print(Hex.toString(revstr1));
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("revstr2");
    out.print(" = ");
    out.print(Hex.toString(revstr2));
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("revstr3");
    out.print(" = ");
    out.print(Hex.toString(revstr3));
    out.println();
    for (int i = 0; i < ident; i++)
      out.print(' ');
    out.print('}');
  }


  public void print(PrintStream out)
  {
    printIndented(out,0);
  }


  public String toString()
  {
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bs);
    print(out);
    out.close();
    return bs.toString();
  }

}
