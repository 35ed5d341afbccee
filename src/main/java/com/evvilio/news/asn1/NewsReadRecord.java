/*
 * Models a single read record as an ASN.1 SEQUENCE of two integers and one octet string, with a
 * copy constructor and an indented text dump. encode and decode use the same field order, which is
 * the encoded layout.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsReadRecord
    implements ASN1Type
{
  /**
   * All fields are null until decode runs or the caller sets them. print fails with
   * NullPointerException if either integer is still null.
   */
  public BigInteger    itemId;
  public BigInteger    revInt1;
  public byte          revStr1[];

  public NewsReadRecord ()
    { }


  /**
   * Integers are shared because they are immutable, while revStr1 is copied into a new array. The
   * source's revStr1 must not be null.
   */
  public NewsReadRecord (NewsReadRecord value)
    {
      this.itemId = value.itemId;
      this.revInt1 = value.revInt1;
      this.revStr1 = new byte[value.revStr1.length];
      System.arraycopy( value.revStr1, 0, this.revStr1, 0, value.revStr1.length );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      int mark = encoder.encodeSequence( );
      encoder.encodeInteger( this.itemId );
      encoder.encodeInteger( this.revInt1 );
      encoder.encodeOctetString( this.revStr1 );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      // The read order must match encode exactly: itemId, revInt1, then revStr1.
      int mark = decoder.decodeSequence( );
      this.itemId = decoder.decodeInteger( );
      this.revInt1 = decoder.decodeInteger( );
      this.revStr1 = decoder.decodeOctetString( );
      decoder.endOf( mark );
    }


  /**
   * With itemId 5 and revInt1 0 at indent 0, this prints "{ -- SEQUENCE --", then "  id = 5,",
   * then "  revint1 = 0,", then "  revstr1 = " followed by the Hex.toString form of revStr1, then
   * "}" with no trailing newline.
   */
  public void print (PrintStream out, int indent)
    {
      int i;
      out.println( "{ -- SEQUENCE --" );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "id = " );
      out.print( this.itemId.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revint1 = " );
      out.print( this.revInt1.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revstr1 = " );
      out.print( Hex.toString( this.revStr1 ) );
      out.println( );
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
