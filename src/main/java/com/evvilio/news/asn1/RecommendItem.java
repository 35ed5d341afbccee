/*
 * Models a recommendation entry as an ASN.1 SEQUENCE whose first field is a nested NewsItemList,
 * followed by a rank, three integers and three octet strings. The nested list is created by the
 * constructor, then filled by decode, written by encode and printed in place. encode and decode
 * use the same field order, and that order is the wire layout.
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

public class RecommendItem
    implements ASN1Type
{
  /**
   * The list is owned by this record and is never reassigned after construction, except by the
   * copy constructor. decode relies on it being non-null.
   */
  public NewsItemList  newsIds;
  public BigInteger    rank;
  public BigInteger    revInt1;
  public BigInteger    revInt2;
  public BigInteger    revInt3;
  public byte          revStr1[];
  public byte          revStr2[];
  public byte          revStr3[];

  /**
   * The scalar fields stay null until decode or the caller sets them, but the list must exist
   * first because decode fills it rather than replacing it.
   */
  public RecommendItem ()
    {
      newsIds = new NewsItemList( );
    }


  /**
   * Copying the nested list is left to NewsItemList's copy constructor. Integers are shared
   * because they are immutable, and each byte array is copied into a new array. All three source
   * arrays must be non-null.
   */
  public RecommendItem (RecommendItem value)
    {
      this.newsIds = new NewsItemList( value.newsIds );
      this.rank = value.rank;
      this.revInt1 = value.revInt1;
      this.revInt2 = value.revInt2;
      this.revInt3 = value.revInt3;
      this.revStr1 = new byte[value.revStr1.length];
      System.arraycopy( value.revStr1, 0, this.revStr1, 0, value.revStr1.length );
      this.revStr2 = new byte[value.revStr2.length];
      System.arraycopy( value.revStr2, 0, this.revStr2, 0, value.revStr2.length );
      this.revStr3 = new byte[value.revStr3.length];
      System.arraycopy( value.revStr3, 0, this.revStr3, 0, value.revStr3.length );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      // The nested list writes its complete SEQUENCE OF before rank, so it is the first element
      // inside this SEQUENCE.
      int mark = encoder.encodeSequence( );
      this.newsIds.encode( encoder );
      encoder.encodeInteger( this.rank );
      encoder.encodeInteger( this.revInt1 );
      encoder.encodeInteger( this.revInt2 );
      encoder.encodeInteger( this.revInt3 );
      encoder.encodeOctetString( this.revStr1 );
      encoder.encodeOctetString( this.revStr2 );
      encoder.encodeOctetString( this.revStr3 );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      int mark = decoder.decodeSequence( );
      // The list's decode consumes its whole nested sequence, leaving the decoder at rank. It must
      // be called first, matching encode.
      this.newsIds.decode( decoder );
      this.rank = decoder.decodeInteger( );
      this.revInt1 = decoder.decodeInteger( );
      this.revInt2 = decoder.decodeInteger( );
      this.revInt3 = decoder.decodeInteger( );
      this.revStr1 = decoder.decodeOctetString( );
      this.revStr2 = decoder.decodeOctetString( );
      this.revStr3 = decoder.decodeOctetString( );
      decoder.endOf( mark );
    }


  /**
   * The nested list is printed at indent + 2 after its label. Each remaining field goes on its own
   * line with a trailing comma, except revstr3. The closing brace is placed at indent with no
   * newline.
   */
  public void print (PrintStream out, int indent)
    {
      int i;
      out.println( "{ -- SEQUENCE --" );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "newsIds = " );
      this.newsIds.printTo( out, indent + 2 );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "rank = " );
      out.print( this.rank.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revint1 = " );
      out.print( this.revInt1.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revint2 = " );
      out.print( this.revInt2.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revint3 = " );
      out.print( this.revInt3.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revstr1 = " );
      out.print( Hex.toString( this.revStr1 ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revstr2 = " );
      out.print( Hex.toString( this.revStr2 ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "revstr3 = " );
      out.print( Hex.toString( this.revStr3 ) );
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
      // The stream is closed so all printed text is flushed into the buffer before it is turned
      // into a string.
      ByteArrayOutputStream out = new ByteArrayOutputStream( );
      PrintStream stream = new PrintStream( out );
      this.print( stream );
      stream.close( );
      return out.toString( );
    }
}
