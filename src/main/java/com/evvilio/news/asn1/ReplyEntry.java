/*
 * Combines a Comment and an ObjectList into one ASN.1 SEQUENCE, each part encoding and decoding
 * itself in that order. The default constructor creates both parts because decode fills them in
 * place rather than replacing them.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ReplyEntry implements ASN1Type 
{
  public ReplyEntry()
  {
    comment = new Comment();
    reply = new ObjectList();
  }
  public ReplyEntry(ReplyEntry val)
  {
    // Each part is rebuilt through its own copy constructor, so this entry does not share the part
    // objects with val.
    this.comment = new Comment(val.comment);
    this.reply = new ObjectList(val.reply);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int pos;

pos = enc.encodeSequence();
    comment.encode(enc);
    reply.encode(enc);
    enc.endOf(pos);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int pos;

pos = dec.decodeSequence();
    comment.decode(dec);
    reply.decode(dec);
    dec.endOf(pos);
  }
  public void printTo(PrintStream out,int indent)
  {

    // The comma after the first part and the newline after the second are written here, between
    // and after the parts' own output.
    out.println("{ -- SEQUENCE --");
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("commnet");
    out.print(" = ");
    comment.printTo(out,indent+2);
    out.println(',');
    for (int _i = 0; _i < indent+2; ++_i) out.print(' ');
    out.print("reply");
    out.print(" = ");
    reply.printIndented(out,indent+2);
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
  public Comment comment;
  public ObjectList reply;

}
