/*
 * Holds a reply made of an integer return code and a nested Comment, and maps it to and from an
 * ASN.1 SEQUENCE. The copy constructor, encode, decode and writeTo all visit retcode first and
 * comment second. The nested Comment is handled by its own methods, using the same encoder,
 * decoder or stream. toString captures the writeTo text in memory.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A class representing the ASN.1 SEQUENCE CommentResult.
 */
public class CommentResult implements ASN1Type{
	
    public BigInteger retcode;
    /**
     * Starts as an empty Comment so decode can fill it in place; if it is set to null, encode,
     * decode and writeTo throw NullPointerException.
     */
    public Comment comment = new Comment();

	public CommentResult() {
	}

	/**
	 * retcode is shared because BigInteger is immutable, while comment is rebuilt through
	 * Comment's copy constructor rather than shared with val.
	 */
	public CommentResult( CommentResult val) {
		// Copy the value of retcode
		retcode = val.retcode;
		
		// Copy the value of comment
		comment = new Comment( val.comment);
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE CommentResult
		int level = enc.encodeSequence();
		enc.encodeInteger( retcode);
		comment.encode( enc);
		enc.endOf( level);
	}

	/**
	 * Reads fields by position, so the order here must match encode exactly.
	 */
	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE CommentResult
		int level = dec.decodeSequence();
		retcode = dec.decodeInteger();
		comment.decode( dec);
		dec.endOf( level);
	}

    /**
     * Prints the open brace with no indent, fields at indent + 2 and the closing brace at indent
     * with no newline, so a caller can follow it with a comma; retcode must be non-null.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "retcode = ");
		out.print( retcode.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "commnet = ");
		comment.printTo( out, indent + 2);
		out.println();
		for( i = 0 ; i < indent; i++) {
			out.print( ' ');
		}
		out.print( '}');
    }

    public void writeTo( PrintStream out) {
    	writeTo( out, 0);
    }

    public String toString() {
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream( os);
    	writeTo( out);
    	out.close();
    	return os.toString();
    }
    
}
