/*
 * Pairs an integer curId with a CateEntryList and encodes both as one ASN.1 SEQUENCE, with the
 * list's own SEQUENCE OF nested inside it. decode fills the list made by the constructor in place,
 * so that list must exist before decode runs.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CateListPage implements ASN1Type 
{
  public CateListPage()
  {
    newsCateList = new CateEntryList();
  }
  public CateListPage(CateListPage val)
  {
    this.curId = val.curId;
    // The list is rebuilt through CateEntryList's copy constructor, so adding or removing entries
    // on one page leaves the other page's list unchanged.
    this.newsCateList = new CateEntryList(val.newsCateList);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int pos;

pos = enc.encodeSequence();
    enc.encodeInteger(curId);
    newsCateList.encode(enc);
    enc.endOf(pos);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int pos;

pos = dec.decodeSequence();
    curId = dec.decodeInteger();
    newsCateList.decode(dec);
    dec.endOf(pos);
  }
  public void printTo(PrintStream out,int indent)
  {

    out.println("{ -- SEQUENCE --");
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("curid");
    out.print(" = ");
    out.print(curId.toString());
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("newscatelist");
    out.print(" = ");
    // The nested list starts on the same line as its label and closes its brace at indent+2
    // without a newline, which the println below supplies.
    newsCateList.printIndented(out,indent+2);
    out.println();
    for (int _i = 0; _i < indent; ++_i) out.print(' ');
    out.print('}');
  }
  public void printTo(PrintStream out)
  {

    printTo(out,0);
  }
  public String toString()
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout);
    printTo(out);
    out.close();
    return bout.toString();
  }
  public BigInteger curId;
  public CateEntryList newsCateList;
}
