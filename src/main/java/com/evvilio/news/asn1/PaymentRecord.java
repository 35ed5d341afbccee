/*
 * Models a payment record as an ASN.1 SEQUENCE of four integers followed by one octet string.
 * encode and decode use one shared field order, which is the encoded layout. print writes an
 * indented text dump, and toString returns that dump as a string.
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

public class PaymentRecord
    implements ASN1Type
{
  /**
   * All five fields are null after the no-argument constructor. They must be set before print or
   * toString, because print calls toString on each integer.
   */
  public BigInteger    recordId;
  public BigInteger    amount;
  public BigInteger    createTime;
  public BigInteger    status;
  public byte          extraInfo[];

  public PaymentRecord ()
    { }


  /**
   * The four integers are shared, which is harmless since BigInteger is immutable. extraInfo is
   * copied into a new array so the two records do not share byte storage. The source's extraInfo
   * must not be null.
   */
  public PaymentRecord (PaymentRecord value)
    {
      this.recordId = value.recordId;
      this.amount = value.amount;
      this.createTime = value.createTime;
      this.status = value.status;
      this.extraInfo = new byte[value.extraInfo.length];
      System.arraycopy( value.extraInfo, 0, this.extraInfo, 0, value.extraInfo.length );
    }


  @Override
  public void encode (ASN1Encoder encoder) throws ASN1Exception
    {
      // The encoded order is record id, amount, creation time, status, then extraInfo.
      int mark = encoder.encodeSequence( );
      encoder.encodeInteger( this.recordId );
      encoder.encodeInteger( this.amount );
      encoder.encodeInteger( this.createTime );
      encoder.encodeInteger( this.status );
      encoder.encodeOctetString( this.extraInfo );
      encoder.endOf( mark );
    }


  @Override
  public void decode (ASN1Decoder decoder) throws ASN1Exception
    {
      // Fields are read in the same order encode writes them. Changing one method without the
      // other would put values into the wrong fields.
      int mark = decoder.decodeSequence( );
      this.recordId = decoder.decodeInteger( );
      this.amount = decoder.decodeInteger( );
      this.createTime = decoder.decodeInteger( );
      this.status = decoder.decodeInteger( );
      this.extraInfo = decoder.decodeOctetString( );
      decoder.endOf( mark );
    }


  /**
   * Labels are shortened from field names: recordId prints as "recid", createTime as "createtime"
   * and extraInfo as "extrainf". At indent 0 with recordId 7, the second line is "  recid = 7,".
   * The closing brace has no trailing newline.
   */
  public void print (PrintStream out, int indent)
    {
      int i;
      out.println( "{ -- SEQUENCE --" );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "recid = " );
      out.print( this.recordId.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "amount = " );
      out.print( this.amount.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "createtime = " );
      out.print( this.createTime.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "status = " );
      out.print( this.status.toString( ) );
      out.println( ',' );
      for ( i = 0; i < indent + 2; i++ )
        out.print( ' ' );
      out.print( "extrainf = " );
      out.print( Hex.toString( this.extraInfo ) );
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
      // Closing the PrintStream flushes it into the buffer before the buffer is converted with the
      // platform default charset.
      ByteArrayOutputStream out = new ByteArrayOutputStream( );
      PrintStream stream = new PrintStream( out );
      this.print( stream );
      stream.close( );
      return out.toString( );
    }
}
