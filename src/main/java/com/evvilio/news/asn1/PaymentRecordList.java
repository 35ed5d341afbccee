/*
 * Keeps an ordered list of PaymentRecord objects and encodes it as an ASN.1 SEQUENCE OF, handing
 * each element's work to PaymentRecord. Every element is cast to PaymentRecord when encoded,
 * printed or copied, so any other type in the Vector throws ClassCastException.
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

public class PaymentRecordList
    extends Vector
    implements ASN1Type
{
  public PaymentRecordList ()
    { }


  /**
   * This is a shallow copy: the new list holds the same PaymentRecord objects, so editing a record
   * through either list affects both.
   */
  public PaymentRecordList (PaymentRecordList value)
    {
      Enumeration e = value.elements( );
      while ( e.hasMoreElements( ) )
        this.addElement( ( PaymentRecord ) e.nextElement( ) );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      int mark = encoder.encodeSequenceOf( );
      Enumeration e = this.elements( );
      while ( e.hasMoreElements( ) )
        ( ( PaymentRecord ) e.nextElement( ) ).encode( encoder );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      int mark = decoder.decodeSequenceOf( );
      // Each iteration decodes one nested SEQUENCE into a new PaymentRecord. Records are appended
      // after any existing elements, and an empty encoded list adds nothing.
      while ( decoder.endOf( mark ) == false )
        {
          PaymentRecord value = new PaymentRecord( );
          value.decode( decoder );
          this.addElement( value );
        }
    }


  public void print (PrintStream out, int indent)
    {
      int i;
      boolean first = true;
      out.println( "{ -- SEQUENCE OF --" );
      Enumeration e = this.elements( );
      while ( e.hasMoreElements( ) )
        {
          if ( first == false )
            out.println( ',' );
          // The record prints at indent + 2, so its fields sit at indent + 4 and its closing brace
          // lines up with these leading spaces.
          for ( i = 0; i < indent + 2; i++ )
            out.print( ' ' );
          ( ( PaymentRecord ) e.nextElement( ) ).print( out, indent + 2 );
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
