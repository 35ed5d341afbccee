/*
 * Holds a width and a height as two arbitrary-precision integers forming an ASN.1 SEQUENCE,
 * encoded and decoded in that fixed order. print renders a readable nested form and toString
 * captures it as a string; SizeList uses this class as its element type.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class Size implements ASN1Type {
	
	public java.math.BigInteger width;
	public java.math.BigInteger height;
    

	public Size () {
		// default constructor
	}

	public Size (Size source) {
		width = source.width;
		height = source.height;
	}

	/**
	 * Field order inside the sequence is width then height; decode reads in the same order, so
	 * swapping lines in only one method breaks round trips.
	 */
	public void encode (ASN1Encoder encoder)
	throws ASN1Exception {
		int savePos;
		
		savePos = encoder.encodeSequence ();
		encoder.encodeInteger (width);
		
		encoder.encodeInteger (height);
		
		encoder.endOf (savePos);
	}

	public void decode (ASN1Decoder decoder)
	throws ASN1Exception {
		int savePos;
		
		savePos = decoder.decodeSequence ();
		width = decoder.decodeInteger ();
		
		height = decoder.decodeInteger ();
		
		decoder.endOf (savePos);
	}

	/**
	 * Both fields must be non-null, as toString is called on each; for indentLevel 0 the output is
	 * the header line, two fields indented two spaces, then the closing brace.
	 */
	public void print (PrintStream ps, int indentLevel) {
		
		ps.println ("{ -- SEQUENCE --");
		for (int ii = 0; ii < (indentLevel + 2); ++ii)
			ps.print (' ');
		ps.print ("width");
		ps.print (" = ");
		ps.print (width.toString ());
		ps.println (',');
		for (int ii = 0; ii < (indentLevel + 2); ++ii)
			ps.print (' ');
		ps.print ("height");
		ps.print (" = ");
		ps.print (height.toString ());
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
