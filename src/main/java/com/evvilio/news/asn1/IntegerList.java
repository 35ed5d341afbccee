/*
 * Keeps an ordered list of BigInteger values and converts it to and from an ASN.1 SEQUENCE OF
 * INTEGER using the IBM ASN.1 encoder and decoder. encode and decode both walk the elements in
 * list order, so that order is kept across a round trip. print writes an indented text form, and
 * toString captures it as a string.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

public class IntegerList
    extends Vector
    implements ASN1Type
{
  public IntegerList ()
    { }


  /**
   * The new list holds the same BigInteger objects as the source, which is harmless because
   * BigInteger is immutable. Any element that is not a BigInteger throws ClassCastException here.
   */
  public IntegerList (IntegerList value)
    {
      Enumeration e = value.elements( );
      while ( e.hasMoreElements( ) )
        this.addElement( ( ( BigInteger ) e.nextElement( ) ) );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      int mark = encoder.encodeSequenceOf( );
      Enumeration e = this.elements( );
      while ( e.hasMoreElements( ) )
        encoder.encodeInteger( ( BigInteger ) e.nextElement( ) );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      int mark = decoder.decodeSequenceOf( );
      // New values are appended after whatever the list already holds, so decode into an empty
      // list to get only the decoded values.
      while ( decoder.endOf( mark ) == false )
        this.addElement( decoder.decodeInteger( ) );
    }


  public void print (PrintStream out, int indent)
    {
      int i;
      boolean first = true;
      out.println( "{ -- SEQUENCE OF --" );
      Enumeration e = this.elements( );
      // For elements 1 and 2 at indent 0, the output is "{ -- SEQUENCE OF --", then "  1,", then "
      // 2", then "}" with no trailing newline. An empty list prints only the header line and "}".
      while ( e.hasMoreElements( ) )
        {
          if ( first == false )
            out.println( ',' );
          for ( i = 0; i < indent + 2; i++ )
            out.print( ' ' );
          out.print( ( ( BigInteger ) e.nextElement( ) ).toString( ) );
          if ( e.hasMoreElements( ) == false )
            out.println( );
          first = false;
        }
      for ( i = 0; i < indent; i++ )
        out.print( ' ' );
      out.print( '}' );
    }


  public void print (PrintStream out)
    {
      this.print( out, 0 );
    }


  @Override
  public String toString ()
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream( );
      PrintStream stream = new PrintStream( out );
      this.print( stream );
      stream.close( );
      return out.toString( );
    }
}
