/*
 * Keeps CateEntry objects in a Vector and writes them as one ASN.1 SEQUENCE OF, each entry
 * encoding itself in list order; decode builds a new CateEntry per element until the decoder
 * reports the end of the sequence. Printing hands each element to CateEntry.printIndented two
 * spaces deeper than the list.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class CateEntryList extends Vector implements ASN1Type 
{
  public CateEntryList()
  {

  }
  public CateEntryList(CateEntryList val)
  {
    // the entries themselves are shared, not copied
    for (Enumeration en = val.elements(); en.hasMoreElements();)
    {
      CateEntry entry = (CateEntry)en.nextElement();
this.addElement(entry);
    }
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int pos;

pos = enc.encodeSequenceOf();
    for (Enumeration en = elements(); en.hasMoreElements();)
    {
      CateEntry entry = (CateEntry)en.nextElement();
entry.encode(enc);
    }

    enc.endOf(pos);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int pos;

pos = dec.decodeSequenceOf();
    // endOf is checked before each element, so an empty SEQUENCE OF adds nothing; decoded entries
    // are appended after any the list already holds.
    while (!dec.endOf(pos))
    {
      CateEntry entry = new CateEntry();
entry.decode(dec);
this.addElement(entry);
    }
  }
  public void printIndented(PrintStream out,int indent)
  {

    out.println("{ -- SEQUENCE OF --");
    boolean first = true;
    for (Enumeration en = this.elements(); en.hasMoreElements();)
    {
      CateEntry entry = (CateEntry)en.nextElement();
// Commas go before every element but the first, so two entries print as entry, comma and newline,
// entry, then a newline after the last; an empty list prints only the header and the closing
// brace.
if (!first) out.println(','); else first = false;
      for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
entry.printIndented(out,indent+2);
      if (!en.hasMoreElements()) out.println();
    }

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

}
