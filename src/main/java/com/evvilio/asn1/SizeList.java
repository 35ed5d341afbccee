/*
 * Stores Size objects in a Vector and encodes them as an ASN.1 SEQUENCE OF, each element writing
 * its own sequence in list order. decode appends elements until the decoder reports the end of the
 * enclosing sequence, and print lays them out comma-separated inside braces.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class SizeList extends Vector implements ASN1Type {
	
	
	public SizeList () {
		// default constructor
	}

	/**
	 * Adds the same Size references from source, so both lists share element objects; an element
	 * that is not a Size causes a ClassCastException.
	 */
	public SizeList (
					SizeList source) {
		Enumeration e;
		e = source.elements ();
		while (e.hasMoreElements ())
			addElement (
					(Size)e.nextElement ());
	}

	public void encode (ASN1Encoder encoder)
	throws ASN1Exception {
		int savePos;
		savePos = encoder.encodeSequenceOf ();
		Enumeration e = elements ();
		while (e.hasMoreElements ())
			((Size)e.nextElement ()).encode (encoder);
		encoder.endOf (savePos);
	}

	/**
	 * The loop tests endOf before each element, so an empty SEQUENCE OF adds nothing; new elements
	 * are appended after any already in the list.
	 */
	public void decode (ASN1Decoder decoder)
	throws ASN1Exception {
		int savePos;
		savePos = decoder.decodeSequenceOf ();
		while (!decoder.endOf (savePos)) {
			Size x = new Size ();
			x.decode  (decoder);
			addElement (x);
		}
	}

	/**
	 * shouldEnd is true only before the first element, so commas go between elements: two sizes
	 * print as header, first size, comma and newline, second size, newline, then the closing
	 * brace.
	 */
	public void print (PrintStream ps, int indentLevel) {
		boolean shouldEnd = true;
		
		ps.println ("{ -- SEQUENCE OF --");
		Enumeration e = elements ();
		while (e.hasMoreElements ()) {
			if (!shouldEnd)
				ps.println (',');
			for (int ii = 0; ii < (indentLevel + 2); ++ii)
				ps.print (' ');
			((Size)e.nextElement ()).print (ps, indentLevel + 2);
			if (!e.hasMoreElements ())
				ps.println ();
			shouldEnd = false;
		}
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
