package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * An ASN.1 SEQUENCE of total, curId and a nested DeviceIdentity, in that order. Encode and decode
 * must keep the same order.
 */
public class IdListPage implements ASN1Type {
	
	// Data elements
	public BigInteger     total;
	public BigInteger	  curId;
	public DeviceIdentity device;
	
	public IdListPage() {
		// Decode fills device in place rather than replacing it, so device must exist before
		// decode is called.
		device = new DeviceIdentity();
	}

	public IdListPage(IdListPage source) {
		// Copy the elements
		this.total = source.total;
		this.curId = source.curId;
		// The BigInteger fields are immutable and can be shared, but device is copied. This throws
		// if source.device or its imei is null.
		this.device = new DeviceIdentity(source.device);
	}
	
	// Encode this ASN.1 value to the specified encoder
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Encode the sequence
		int pos = encoder.encodeSequence();
		// Encode the elements of the sequence
		encoder.encodeInteger(total);
		encoder.encodeInteger(curId);
		device.encode(encoder);
		// Indicate the end of the sequence
		encoder.endOf(pos);
	}
	
	// Decode this ASN.1 value from the specified decoder
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Decode the sequence
		int pos = decoder.decodeSequence();
		// Decode the elements of the sequence
		total = decoder.decodeInteger();
		curId = decoder.decodeInteger();
		device.decode(decoder);
		// Indicate the end of the sequence
		decoder.endOf(pos);
	}
	
	// Print this ASN.1 value to the specified output stream
	public void printTo(PrintStream out, int currentIndent) {
		// Fixed indent increment of 2
		int indent = 2;
		// Open the sequence
		out.println("{ -- SEQUENCE --");
		// Take the current indent and add to it the fixed indent
		currentIndent += indent;
		// Indent before the first element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("total = ");
		out.print(total.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("curid = ");
		out.print(curId.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("idlist = ");
		// The nested value opens on this line and indents its own fields two more places. For
		// example, at indent 0 its fields sit at 4 spaces and its closing brace at 2.
		device.printTo(out, currentIndent + 0);
		out.println();
		// Decrement the indent by the fixed length
		currentIndent -= indent;
		// Indent before the closing brace by the unit indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Close the sequence
		out.print('}');
	}
	
	// Print this ASN.1 value to the specified output stream
	public void printTo(PrintStream out) {
		printTo(out, 0);
	}

	// Return a string representation of this ASN.1 value
	public String toString() {
		// Create a byte array output buffer
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Attach a print stream to that buffer
		PrintStream out = new PrintStream(buffer);
		// Print this ASN.1 value to that output stream
		printTo(out);
		out.close();
		// Return the contents of the buffer as a string
		return(buffer.toString());
	}
}
