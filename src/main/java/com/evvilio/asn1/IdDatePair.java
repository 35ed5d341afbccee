/*
 * Holds two arbitrary-precision integers, id then date, as an ASN.1 SEQUENCE, and converts it to
 * and from an encoder or decoder stream in that fixed field order. print writes a readable nested
 * form, and toString captures that output as a string.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class IdDatePair implements ASN1Type {
	
	public java.math.BigInteger id;
	public java.math.BigInteger date;
    

	public IdDatePair () {
		// default constructor
	}

	public IdDatePair (IdDatePair source) {
		id = source.id;
		date = source.date;
	}

	/**
	 * Writes the sequence header, both integers in declared order, then calls endOf with the saved
	 * position to close the sequence; decode must read the fields in the same order.
	 */
	public void encode (ASN1Encoder encoder)
	throws ASN1Exception {
		int savePos;
		
		savePos = encoder.encodeSequence ();
		encoder.encodeInteger (id);
		
		encoder.encodeInteger (date);
		
		encoder.endOf (savePos);
	}

	public void decode (ASN1Decoder decoder)
	throws ASN1Exception {
		int savePos;
		
		savePos = decoder.decodeSequence ();
		id = decoder.decodeInteger ();
		
		date = decoder.decodeInteger ();
		
		decoder.endOf (savePos);
	}

	/**
	 * Both fields must be non-null here because toString is called on each; fields are indented
	 * two spaces deeper than indentLevel and the closing brace sits at indentLevel.
	 */
	public void print (PrintStream ps, int indentLevel) {
		
		ps.println ("{ -- SEQUENCE --");
		for (int ii = 0; ii < (indentLevel + 2); ++ii)
			ps.print (' ');
		ps.print ("id");
		ps.print (" = ");
		ps.print (id.toString ());
		ps.println (',');
		for (int ii = 0; ii < (indentLevel + 2); ++ii)
			ps.print (' ');
		ps.print ("date");
		ps.print (" = ");
		ps.print (date.toString ());
		ps.println ();
		for (int ii = 0; ii < indentLevel; ++ii)
			ps.print (' ');
		ps.print ('}');
	}

	public void print (PrintStream ps) {
		print (ps, 0);
	}

	public String toString () {
		ByteArrayOutputStream bs = new ByteArrayOutputStream ();
		PrintStream ps = new PrintStream (bs);
		print (ps);
		ps.close ();
		return bs.toString ();
	}
}
