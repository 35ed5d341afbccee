/*
 * Keeps an ordered list of NewsInfo records and encodes it as an ASN.1 SEQUENCE OF, handing each
 * element's encoding, decoding and printing to NewsInfo itself. Elements are stored untyped in the
 * Vector and cast to NewsInfo on every access, so only NewsInfo objects may be added.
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

public class NewsInfoList
    extends Vector
    implements ASN1Type
{
  public NewsInfoList ()
    { }


  /**
   * This is a shallow copy: both lists refer to the same NewsInfo objects, so a change made
   * through one list shows in the other. Use the NewsInfo copy constructor on each element for
   * independent records.
   */
  public NewsInfoList (NewsInfoList value)
    {
      Enumeration e = value.elements( );
      while ( e.hasMoreElements( ) )
        this.addElement( ( NewsInfo ) e.nextElement( ) );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      int mark = encoder.encodeSequenceOf( );
      Enumeration e = this.elements( );
      while ( e.hasMoreElements( ) )
        ( ( NewsInfo ) e.nextElement( ) ).encode( encoder );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      int mark = decoder.decodeSequenceOf( );
      // Each pass creates a new NewsInfo that reads one nested SEQUENCE. Results are appended
      // after any existing contents.
      while ( decoder.endOf( mark ) == false )
        {
          NewsInfo value = new NewsInfo( );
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
          // These spaces place the record's opening brace. The record itself prints at indent + 2,
          // so its fields land at indent + 4 and its closing brace lines up under this position.
          for ( i = 0; i < indent + 2; i++ )
            out.print( ' ' );
          ( ( NewsInfo ) e.nextElement( ) ).print( out, indent + 2 );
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
