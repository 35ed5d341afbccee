/*
 * Stores a list of RevisionInfo values in a raw Vector and encodes or decodes it as an ASN.1
 * SEQUENCE OF using the IBM encoder and decoder. The copy constructor, encode and printIndented
 * cast every element to RevisionInfo, so adding any other type there throws ClassCastException.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class AsnSequenceOf extends Vector implements ASN1Type {

  public AsnSequenceOf() {
  }

  /**
   * Makes a shallow copy, so the new list holds the same RevisionInfo objects as src.
   */
  public AsnSequenceOf(AsnSequenceOf src) {
    for (Enumeration e = src.elements(); e.hasMoreElements();) {
      addElement((RevisionInfo)e.nextElement());
    }
  }

  @Override
  public void encode(ASN1Encoder encoder) throws ASN1Exception {
    int saveToPos = encoder.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((RevisionInfo)e.nextElement()).encode(encoder);
    }
    encoder.endOf(saveToPos);
  }

  /**
   * Appends decoded elements to whatever the list already holds, and keeps going until endOf
   * reports that the sequence is finished.
   */
  @Override
  public void decode(ASN1Decoder decoder) throws ASN1Exception {
    int saveToPos = 0;
    saveToPos = decoder.decodeSequenceOf();
    while(!decoder.endOf(saveToPos)) {
      RevisionInfo temp = new RevisionInfo();
      temp.decode(decoder);
      addElement(temp);
    }
  }

  /**
   * Puts a comma and a line break between elements and a line break after the last one. An empty
   * list prints the header line and then }.
   */
  public void printIndented(PrintStream s, int indent) {
    int dcount = 0;
    s.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements();) {
      if (dcount != 0) { s.println(','); }
      for (int i = 0; i < indent + 2; i++) { s.print(' '); }
      ((RevisionInfo)e.nextElement()).printIndented(s, indent + 2 );
      if (!e.hasMoreElements()) { s.println(); }
      dcount++;
    }
    for (int i = 0; i < indent; i++) { s.print(' '); }
    s.print('}');
  }

  public void print(PrintStream s) {
    printIndented(s, 0);
  }

  @Override
  public String toString() {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    PrintStream s = new PrintStream(b);
    print(s);
    s.close();
    return(b.toString());
  }
}
