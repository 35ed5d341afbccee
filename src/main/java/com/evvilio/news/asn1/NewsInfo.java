/*
 * Models one news record as an ASN.1 SEQUENCE of ten fields: integers held as BigInteger and
 * strings held as raw byte arrays encoded as OCTET STRING. encode and decode handle the fields in
 * one fixed order, and that order is the wire layout, so any change must be made the same way in
 * both. print writes an indented text form; toString uses it, and NewsInfoList uses it when
 * printing nested records.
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

public class NewsInfo
    implements ASN1Type
{
  /**
   * All fields are public and start as null after the no-argument constructor. Every field must be
   * set, by decode or by the caller, before print or toString, because print calls toString on
   * each integer and passes each array to Hex.toString.
   */
  public BigInteger    newsId;
  public byte          title[];
  public BigInteger    rank;
  public BigInteger    publishTime;
  public BigInteger    revInt1;
  public BigInteger    revInt2;
  public BigInteger    revInt3;
  public byte          revStr1[];
  public byte          revStr2[];
  public byte          revStr3[];

  public NewsInfo ()
    { }


  /**
   * Integer fields are shared, since BigInteger is immutable. Each byte array is copied into a new
   * array, so editing one record's bytes leaves the other record unchanged. Every array in the
   * source must be non-null, or a NullPointerException is thrown.
   */
  public NewsInfo (NewsInfo value)
    {
      this.newsId = value.newsId;
      this.title = new byte[value.title.length];
      System.arraycopy( value.title, 0, this.title, 0, value.title.length );
      this.rank = value.rank;
      this.publishTime = value.publishTime;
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
      // The encoded layout is: id, title, rank, publish time, three integers, then three octet
      // strings.
      int mark = encoder.encodeSequence( );
      encoder.encodeInteger( this.newsId );
      encoder.encodeOctetString( this.title );
      encoder.encodeInteger( this.rank );
      encoder.encodeInteger( this.publishTime );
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
      // Fields are read in exactly the order encode writes them. Reordering either method without
      // the other would put values into the wrong fields.
      int mark = decoder.decodeSequence( );
      this.newsId = decoder.decodeInteger( );
      this.title = decoder.decodeOctetString( );
      this.rank = decoder.decodeInteger( );
      this.publishTime = decoder.decodeInteger( );
      this.revInt1 = decoder.decodeInteger( );
      this.revInt2 = decoder.decodeInteger( );
      this.revInt3 = decoder.decodeInteger( );
      this.revStr1 = decoder.decodeOctetString( );
      this.revStr2 = decoder.decodeOctetString( );
      this.revStr3 = decoder.decodeOctetString( );
      decoder.endOf( mark );
    }


  /**
   * Output labels differ from field names: newsId prints as "id", title as "name" and publishTime
   * as "datetime". Each field line is indented by indent + 2 spaces and ends with a comma, except
   * the last. The closing brace is placed at indent with no newline after it, so a caller that
   * nests this record adds its own separator. Byte arrays are written through Hex.toString and
   * integers in decimal.
   */
  public void print (PrintStream out, int indent)
    {
      int i;
      out.println( "{ -- SEQUENCE --" );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "id = " );
      out.print( this.newsId.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "name = " );
      out.print( Hex.toString( this.title ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "rank = " );
      out.print( this.rank.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "datetime = " );
      out.print( this.publishTime.toString( ) );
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
      // The PrintStream is closed so its output is flushed into the byte buffer before being read
      // back. ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
      ByteArrayOutputStream out = new ByteArrayOutputStream( );
      PrintStream stream = new PrintStream( out );
      this.print( stream );
      stream.close( );
      return out.toString( );
    }
}
