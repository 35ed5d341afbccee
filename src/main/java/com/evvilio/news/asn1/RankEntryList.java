package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An ASN.1 SEQUENCE OF RankEntry, held in a raw Vector. Every method casts elements to RankEntry,
 * so any other element type throws ClassCastException on copy, encode or print. Decode appends to
 * whatever the list already holds.
 */
public class RankEntryList extends Vector implements ASN1Type {

	public RankEntryList() {
	}
	
	public RankEntryList(RankEntryList source) {
		// Add every element of the source list
		for (Enumeration e = source.elements(); e.hasMoreElements(); ) {
			// The entries are not copied. Both lists hold the same RankEntry objects, so a change
			// to an entry shows in both.
			this.addElement((RankEntry)e.nextElement());
		}
	}
	
	// Encode this ASN.1 vector to the specified encoder
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Encode the sequence
		int pos = encoder.encodeSequenceOf();
		// Encode the elements of the sequence
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			((RankEntry)e.nextElement()).encode(encoder);
		}
		// Indicate the end of the sequence
		encoder.endOf(pos);
	}
	
	// Decode this ASN.1 vector from the specified decoder
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Decode the sequence
		int pos = decoder.decodeSequenceOf();
		// Decode the elements of the sequence
		while (!decoder.endOf(pos)) {
			// Create a new empty element
			RankEntry element = new RankEntry();
			// Decode the element from the value
			element.decode(decoder);
			// Add the element to the vector
			addElement(element);
		}
	}
	
	// Print this ASN.1 vector to the specified output stream
	public void printTo(PrintStream out, int currentIndent) {
		// Fixed indent increment of 2
		int indent = 2;
		// Open the sequence
		out.println("{ -- SEQUENCE OF --");
		// Take the current indent and add to it the fixed indent
		currentIndent += indent;
		// Indicate this is the first list element
		boolean first = true;
		// Print every element on the list
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			// If this is not the first list element
			if (!first) {
				// Make the next statement
				out.println(',');
			}
			// Indent before the element by the stepped indent
			for (int i = 0; i < currentIndent + 0; i++) {
				// At indent 0, each entry opens at 2 spaces with its fields at 4. A comma ends
				// every entry's line except the last.
				out.print(' ');
			}
			// Print the element on this stream
			((RankEntry)e.nextElement()).printTo(out, currentIndent + 0);
			// If that was the last element
			if (!e.hasMoreElements()) {
				// Make the next statement
				out.println();
			}
			// Indicate this is not the first list element
			first = false;
		}
		// Decrement the indent by the fixed length
		currentIndent -= indent;
		// Indent before the closing brace by the unit indent
		for (int i = 0; i < currentIndent + 0; i++) {
			// For an empty list this prints the opening line and then the closing brace at the
			// outer indent, with nothing between.
			out.print(' ');
		}
		// Close the sequence
		out.print('}');
	}
	
	public void printTo(PrintStream out) {
		printTo(out, 0);
	}

	// Return a string representation of this ASN.1 vector
	public String toString() {
		// Create a byte array output buffer
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Attach a print stream to that buffer
		PrintStream out = new PrintStream(buffer);
		// Print this ASN.1 vector to that output stream
		printTo(out);
		out.close();
		// Return the contents of the buffer as a string
		return(buffer.toString());
	}
}
