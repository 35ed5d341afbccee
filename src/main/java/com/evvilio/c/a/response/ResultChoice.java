/*
 * Carries one of two alternatives, a UidKeyword or an IdListResult, and encodes it as an ASN.1
 * CHOICE whose selected value is wrapped in an explicit context-specific tag. The choice field
 * decides which of the two nullable members the copy constructor, encode, decode and printIndented
 * use. The other member is left as it is.
 */
package com.evvilio.c.a.response;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ResultChoice
    implements ASN1Type
{
  public static final int UID_CHOICE = -2147461647;
  public static final int ID_LIST_CHOICE = -2147461646;

  /**
   * These are the candidate tags handed to encodeChoice and decodeChoice, and the switches below
   * act only on these two values of choice.
   */
  int [] choiceTags = {
    UID_CHOICE,ID_LIST_CHOICE,
  };
  public int choice;
  public UidKeyword uidKeyword = null;
  public IdListResult idListResult = null;

  public ResultChoice() {
  }


  public ResultChoice(ResultChoice fromResultChoice) {
    choice = fromResultChoice.choice;
    // Only the selected alternative is copied, so the other member stays null in the new object.
    switch(choice)
    {
    case UID_CHOICE :
      uidKeyword = new UidKeyword(fromResultChoice.uidKeyword);
      break;
    case ID_LIST_CHOICE :
      idListResult = new IdListResult(fromResultChoice.idListResult);
      break;
    }
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    out.encodeChoice(choice,choiceTags);
    int len;
    // tag class 2 is context-specific
    switch(choice)
    {
    case UID_CHOICE :
      // encode and decode use the same explicit tag number for each alternative (22001 or 22002),
      // so a change to one side must be mirrored in the other.
      len = out.encodeExplicit(ASN1Encoder.makeTag(2,22001));
      uidKeyword.encode(out);
      out.endOf(len);
      break;
    case ID_LIST_CHOICE :
      len = out.encodeExplicit(ASN1Encoder.makeTag(2,22002));
      idListResult.encode(out);
      out.endOf(len);
      break;
    }
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    choice = in.decodeChoice(choiceTags);
    int len;
    // tag class 2 is context-specific
    switch(choice)
    {
    case UID_CHOICE :
      // A fresh UidKeyword receives the decoded fields, and the idListResult member is not
      // cleared.
      uidKeyword = new UidKeyword();
      len = in.decodeExplicit(ASN1Decoder.makeTag(2,22001));
      uidKeyword.decode(in);
      in.endOf(len);
      break;
    case ID_LIST_CHOICE :
      idListResult = new IdListResult();
      len = in.decodeExplicit(ASN1Decoder.makeTag(2,22002));
      idListResult.decode(in);
      in.endOf(len);
      break;
    }
  }


  public void printIndented(PrintStream out, int ident)
  {
    out.println("{ -- CHOICE --");
    switch(choice)
    {
    case UID_CHOICE :
      for (int i = 0; i < ident + 2; i++)
        out.print(' ');
      uidKeyword.printIndented(out,ident + 2); 
      out.println();
      break;
    case ID_LIST_CHOICE :
      for (int i = 0; i < ident + 2; i++)
        out.print(' ');
      idListResult.printIndented(out,ident + 2); 
      out.println();
      break;
    }
    for (int i = 0; i < ident; i++)
      out.print(' ');
    out.print("}");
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
