/*
 * Holds seven fields, six byte arrays and one integer. It turns them into an ASN.1 SEQUENCE and
 * back through the IBM ASN.1 encoder and decoder, and it renders them as text. encode writes the
 * fields in one fixed order and decode reads them back in that same order, so the two methods must
 * change together. toString returns the text that dump produces.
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

public class BankInfo implements ASN1Type {
	public byte bankNo[];
	public byte bankAccount[];
	public byte bankName[];
	public byte taobaoAccount[];
	public byte qqAccount[];
	public byte zhifubao[];
	public BigInteger createTime;

	public BankInfo() {
		super();
	}

	/**
	 * Deep copy: each byte array gets a fresh array of the same length, so later edits to one
	 * object's bytes leave the other untouched. createTime is shared, which is enough because
	 * BigInteger is immutable. Every array in that must be non-null, since its length is read.
	 */
	public BankInfo(BankInfo that) {
		super();
		this.bankNo = new byte[that.bankNo.length];
		System.arraycopy(that.bankNo, 0, this.bankNo, 0, that.bankNo.length);
		this.bankAccount = new byte[that.bankAccount.length];
		System.arraycopy(that.bankAccount, 0, this.bankAccount, 0,
				that.bankAccount.length);
		this.bankName = new byte[that.bankName.length];
		System.arraycopy(that.bankName, 0, this.bankName, 0,
				that.bankName.length);
		this.taobaoAccount = new byte[that.taobaoAccount.length];
		System.arraycopy(that.taobaoAccount, 0, this.taobaoAccount, 0,
				that.taobaoAccount.length);
		this.qqAccount = new byte[that.qqAccount.length];
		System.arraycopy(that.qqAccount, 0, this.qqAccount, 0,
				that.qqAccount.length);
		this.zhifubao = new byte[that.zhifubao.length];
		System.arraycopy(that.zhifubao, 0, this.zhifubao, 0,
				that.zhifubao.length);
		this.createTime = that.createTime;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// The int from encodeSequence marks the open SEQUENCE and must be passed to endOf after
		// the last field. The fields carry no tags and are identified only by position, so this
		// call order is the wire layout.
		int sequence = encoder.encodeSequence();
		encoder.encodeOctetString(bankNo);
		encoder.encodeOctetString(bankAccount);
		encoder.encodeOctetString(bankName);
		encoder.encodeOctetString(taobaoAccount);
		encoder.encodeOctetString(qqAccount);
		encoder.encodeOctetString(zhifubao);
		encoder.encodeInteger(createTime);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Mirrors encode field for field. Each assignment happens as soon as its element is read,
		// so if decoding throws part way through, the earlier fields already hold the new values.
		int sequence = decoder.decodeSequence();
		bankNo = decoder.decodeOctetString();
		bankAccount = decoder.decodeOctetString();
		bankName = decoder.decodeOctetString();
		taobaoAccount = decoder.decodeOctetString();
		qqAccount = decoder.decodeOctetString();
		zhifubao = decoder.decodeOctetString();
		createTime = decoder.decodeInteger();
		decoder.endOf(sequence);
	}

	/**
	 * The opening line gets no leading spaces, because the caller has already positioned it. Each
	 * field sits on its own line indented indents+2 spaces, with a comma after every field but the
	 * last. The closing brace sits at indents spaces with no newline after it. With indents 0,
	 * fields start two spaces in. Byte arrays print as hex and createTime in decimal, so no field
	 * may be null here.
	 */
	public void dump(PrintStream stream, int indents) {
		int i;
		stream.println("{ -- SEQUENCE --");
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("bankno = ");
		stream.print(Hex.toString(bankNo));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("bankaccount = ");
		stream.print(Hex.toString(bankAccount));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("bankname = ");
		stream.print(Hex.toString(bankName));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("taobaoaccount = ");
		stream.print(Hex.toString(taobaoAccount));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("qqaccount = ");
		stream.print(Hex.toString(qqAccount));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("zhifubao = ");
		stream.print(Hex.toString(zhifubao));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("createtime = ");
		// createTime is the last field, so it ends its line without a comma.
		stream.print(createTime.toString());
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
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream stream = new PrintStream(buffer);
		dump(stream);
		// Closing the PrintStream flushes it into the buffer before the bytes are turned into a
		// String with the platform default charset.
		stream.close();
		return buffer.toString();
	}
}
