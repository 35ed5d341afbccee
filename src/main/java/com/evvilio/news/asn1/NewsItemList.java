/*
 * Keeps NewsItem objects in a Vector and writes them as one ASN.1 SEQUENCE OF by having each item
 * encode itself in list order; decode creates a NewsItem per element until the decoder reports the
 * end of the sequence. printTo indents each item two spaces deeper than the list.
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

public class NewsItemList extends Vector implements ASN1Type 
{
  public NewsItemList()
  {

  }
  public NewsItemList(NewsItemList val)
  {
    // the items themselves are shared, not copied
    for (Enumeration en = val.elements(); en.hasMoreElements();)
    {
      NewsItem item = (NewsItem)en.nextElement();
this.addElement(item);
    }
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int pos;

pos = enc.encodeSequenceOf();
    for (Enumeration en = elements(); en.hasMoreElements();)
    {
      NewsItem item = (NewsItem)en.nextElement();
item.encode(enc);
    }

    enc.endOf(pos);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int pos;

pos = dec.decodeSequenceOf();
    // The end check comes before each read, so an empty sequence yields no items, and new items
    // are added after any already in the list.
    while (!dec.endOf(pos))
    {
      NewsItem item = new NewsItem();
item.decode(dec);
this.addElement(item);
    }
  }
  public void printTo(PrintStream out,int indent)
  {

    out.println("{ -- SEQUENCE OF --");
    boolean first = true;
    for (Enumeration en = this.elements(); en.hasMoreElements();)
    {
      NewsItem item = (NewsItem)en.nextElement();
// A separator precedes every item after the first; the last item is followed by a newline so the
// closing brace starts its own line.
if (!first) out.println(','); else first = false;
      for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
item.printIndented(out,indent+2);
      if (!en.hasMoreElements()) out.println();
    }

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

}
