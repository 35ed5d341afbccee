/*
 * Pairs an integer lastNewsId with a nested IdFlagList and encodes both as one ASN.1 SEQUENCE. The
 * list object is created once by the constructor and later filled or written in place by decode,
 * encode and print.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsSuggestion
    implements ASN1Type
{
  public BigInteger    lastNewsId;
  public IdFlagList    suggestNewsInfoList;

  /**
   * The list must be created here because decode fills the existing object instead of assigning a
   * new one. Without it, decode would fail on a null reference.
   */
  public NewsSuggestion ()
    {
      suggestNewsInfoList = new IdFlagList( );
    }


  /**
   * lastNewsId is shared, since BigInteger is immutable. Copying the list is left to IdFlagList's
   * own copy constructor.
   */
  public NewsSuggestion (NewsSuggestion value)
    {
      this.lastNewsId = value.lastNewsId;
      this.suggestNewsInfoList = new IdFlagList( value.suggestNewsInfoList );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      int mark = encoder.encodeSequence( );
      encoder.encodeInteger( this.lastNewsId );
      this.suggestNewsInfoList.encode( encoder );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      int mark = decoder.decodeSequence( );
      this.lastNewsId = decoder.decodeInteger( );
      // The nested list reads its own encoded content inside this SEQUENCE. It must follow
      // lastNewsId here, just as it does in encode.
      this.suggestNewsInfoList.decode( decoder );
      decoder.endOf( mark );
    }


  public void print (PrintStream out, int indent)
    {
      int i;
      out.println( "{ -- SEQUENCE --" );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "lastNewsId = " );
      out.print( this.lastNewsId.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "suggestNewsInfoList = " );
      // The nested list is printed at indent + 2, so its contents indent under the
      // "suggestNewsInfoList = " label.
      this.suggestNewsInfoList.writeTo( out, indent + 2 );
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
