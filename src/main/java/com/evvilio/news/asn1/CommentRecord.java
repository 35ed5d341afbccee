/*
 * Holds a comment entry: three integers, newsId, commentId and uid, and the content bytes. encode
 * and decode move them through an ASN.1 SEQUENCE in that order. dump and toString render them as
 * text.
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

public class CommentRecord implements ASN1Type {
	public BigInteger newsId;
	public BigInteger commentId;
	public BigInteger uid;
	public byte content[];

	public CommentRecord() {
		super();
	}

	/**
	 * Only content is copied into a new array; the three BigIntegers are immutable and can be
	 * shared. that.content must be non-null.
	 */
	public CommentRecord(CommentRecord that) {
		super();
		this.newsId = that.newsId;
		this.commentId = that.commentId;
		this.uid = that.uid;
		this.content = new byte[that.content.length];
		System.arraycopy(that.content, 0, this.content, 0, that.content.length);
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// The order newsId, commentId, uid, content is the positional wire layout, and decode must
		// read in exactly this order.
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(newsId);
		encoder.encodeInteger(commentId);
		encoder.encodeInteger(uid);
		encoder.encodeOctetString(content);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int sequence = decoder.decodeSequence();
		newsId = decoder.decodeInteger();
		commentId = decoder.decodeInteger();
		uid = decoder.decodeInteger();
		content = decoder.decodeOctetString();
		decoder.endOf(sequence);
	}

	/**
	 * Integers print in decimal. content prints as hex through Hex.toString, so its bytes show as
	 * they are, whatever text encoding they hold.
	 */
	public void dump(PrintStream stream, int indents) {
		int i;
		stream.println("{ -- SEQUENCE --");
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("newsId = ");
		stream.print(newsId.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("commentId = ");
		stream.print(commentId.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("uid = ");
		stream.print(uid.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("content = ");
		stream.print(Hex.toString(content));
		// content is the last field, so its line ends without a comma before the closing brace.
		stream.println();
		for (i = 0; i < indents; i++) {
			stream.print(' ');
		}
		stream.print('}');
	}

	public void dump(PrintStream stream) {
		dump(stream, 0);
	}

	@Override
	public String toString() {
		// dump writes into an in-memory buffer. Closing the stream flushes it, and the buffer then
		// becomes a String in the platform default charset.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream stream = new PrintStream(buffer);
		dump(stream);
		stream.close();
		return buffer.toString();
	}
}
