/*
 * Represents an ASN.1 CHOICE whose value is one of six response alternatives, selected by
 * choiceTag and held in the matching optionN field. encode and decode first write or read which
 * alternative is present through choiceTags, then wrap that alternative's own encoding in an
 * explicit tag specific to it. The copy constructor, encode and print read only the field matching
 * choiceTag, so choiceTag and that field must be set together before use.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class Response implements ASN1Type {
	
	public Response () {
		// default constructor
	}

	/**
	 * Copies the tag and rebuilds only the selected alternative through its own class's copy
	 * constructor; a tag outside the six constants leaves every option field null.
	 */
	public Response (Response source) {
		choiceTag = source.choiceTag;
		switch (choiceTag) {
			case CHOICE_ONE:
				option1 = new BidPrefix (source.option1);
				break;
			case CHOICE_TWO:
				option2 = new RetcodeId (source.option2);
				break;
			case CHOICE_THREE:
				option3 = new KeyDataBlock (source.option3);
				break;
			case CHOICE_FOUR:
				option4 = new RetcodeKey (source.option4);
				break;
			case CHOICE_FIVE:
				option5 = new KeyImageSize (source.option5);
				break;
			case CHOICE_SIX:
				option6 = new RetcodeKeyData (source.option6);
				break;
		}
	}

	/**
	 * Lists every permitted tag for encodeChoice and decodeChoice; adding an alternative means
	 * extending this array, the constants and each switch below.
	 */
	int choiceTags[] = {
		CHOICE_ONE,
		CHOICE_TWO,
		CHOICE_THREE,
		CHOICE_FOUR,
		CHOICE_FIVE,
		CHOICE_SIX
	};
	/**
	 * Each CHOICE_* constant is paired with the option field declared right after it; the values
	 * must be distinct and present in choiceTags.
	 */
	public static final int CHOICE_ONE = -2147462647;
	public BidPrefix option1 = null;
	
	public static final int CHOICE_TWO = -2147462646;
	public RetcodeId option2 = null;
	
	public static final int CHOICE_THREE = -2147462645;
	public KeyDataBlock option3 = null;
	
	public static final int CHOICE_FOUR = -2147462644;
	public RetcodeKey option4 = null;
	
	public static final int CHOICE_FIVE = -2147462643;
	public KeyImageSize option5 = null;
	
	public static final int CHOICE_SIX = -2147462642;
	public RetcodeKeyData option6 = null;
    
	/**
	 * Selects which optionN field carries the value; encode and print ignore the other option
	 * fields.
	 */
	public int choiceTag;

	/**
	 * Announces the alternative, then opens an explicit tag, lets the selected option encode
	 * itself inside it, and closes the tag with endOf; the selected field must be non-null.
	 */
	public void encode (ASN1Encoder encoder)
	throws ASN1Exception {
		int savePos;
		
		encoder.encodeChoice (choiceTag, choiceTags);
		switch (choiceTag) {
			case CHOICE_ONE:
				// This tag number must match the one decode uses for the same alternative, since
				// decodeExplicit expects the tag written here.
				savePos = encoder.encodeExplicit (
						ASN1Encoder.makeTag (
								2,
								21001));
				option1.encode (encoder);
				encoder.endOf (savePos);
				break;
			case CHOICE_TWO:
				savePos = encoder.encodeExplicit (
						ASN1Encoder.makeTag (
								2,
								21002));
				option2.encode (encoder);
				encoder.endOf (savePos);
				break;
			case CHOICE_THREE:
				savePos = encoder.encodeExplicit (
						ASN1Encoder.makeTag (
								2,
								21003));
				option3.encode (encoder);
				encoder.endOf (savePos);
				break;
			case CHOICE_FOUR:
				savePos = encoder.encodeExplicit (
						ASN1Encoder.makeTag (
								2,
								21004));
				option4.encode (encoder);
				encoder.endOf (savePos);
				break;
			case CHOICE_FIVE:
				savePos = encoder.encodeExplicit (
						ASN1Encoder.makeTag (
								2,
								21005));
				option5.encode (encoder);
				encoder.endOf (savePos);
				break;
			case CHOICE_SIX:
				savePos = encoder.encodeExplicit (
						ASN1Encoder.makeTag (
								2,
								21006));
				option6.encode (encoder);
				encoder.endOf (savePos);
				break;
		}
	}

	/**
	 * Reads which alternative follows, allocates a fresh object for it, and decodes it inside its
	 * explicit tag; option fields for other alternatives keep whatever they held before and are
	 * not cleared.
	 */
	public void decode (ASN1Decoder decoder)
	throws ASN1Exception {
		int savePos;
		
		choiceTag = decoder.decodeChoice (choiceTags);
		switch (choiceTag) {
			case CHOICE_ONE:
				option1 = new BidPrefix ();
				savePos = decoder.decodeExplicit (
						ASN1Decoder.makeTag (
								2,
								21001));
				option1.decode (decoder);
				decoder.endOf (savePos);
				break;
			case CHOICE_TWO:
				option2 = new RetcodeId ();
				savePos = decoder.decodeExplicit (
						ASN1Decoder.makeTag (
								2,
								21002));
				option2.decode (decoder);
				decoder.endOf (savePos);
				break;
			case CHOICE_THREE:
				option3 = new KeyDataBlock ();
				savePos = decoder.decodeExplicit (
						ASN1Decoder.makeTag (
								2,
								21003));
				option3.decode (decoder);
				decoder.endOf (savePos);
				break;
			case CHOICE_FOUR:
				option4 = new RetcodeKey ();
				savePos = decoder.decodeExplicit (
						ASN1Decoder.makeTag (
								2,
								21004));
				option4.decode (decoder);
				decoder.endOf (savePos);
				break;
			case CHOICE_FIVE:
				option5 = new KeyImageSize ();
				savePos = decoder.decodeExplicit (
						ASN1Decoder.makeTag (
								2,
								21005));
				option5.decode (decoder);
				decoder.endOf (savePos);
				break;
			case CHOICE_SIX:
				option6 = new RetcodeKeyData ();
				savePos = decoder.decodeExplicit (
						ASN1Decoder.makeTag (
								2,
								21006));
				option6.decode (decoder);
				decoder.endOf (savePos);
				break;
		}
	}

	/**
	 * Prints the selected alternative alone on one line indented by indentLevel plus two,
	 * delegating its body to printIndented; if choiceTag matches no case, only the header line and
	 * closing brace are written.
	 */
	public void print (PrintStream ps, int indentLevel) {
		
		ps.println ("{ -- CHOICE --");
		switch (choiceTag) {
			case CHOICE_ONE:
				for (int ii = 0; ii < (indentLevel + 2); ++ii)
					ps.print (' ');
				option1.printIndented (ps, indentLevel + 2);
				ps.println ();
				break;
			case CHOICE_TWO:
				for (int ii = 0; ii < (indentLevel + 2); ++ii)
					ps.print (' ');
				option2.printIndented (ps, indentLevel + 2);
				ps.println ();
				break;
			case CHOICE_THREE:
				for (int ii = 0; ii < (indentLevel + 2); ++ii)
					ps.print (' ');
				option3.printIndented (ps, indentLevel + 2);
				ps.println ();
				break;
			case CHOICE_FOUR:
				for (int ii = 0; ii < (indentLevel + 2); ++ii)
					ps.print (' ');
				option4.printIndented (ps, indentLevel + 2);
				ps.println ();
				break;
			case CHOICE_FIVE:
				for (int ii = 0; ii < (indentLevel + 2); ++ii)
					ps.print (' ');
				option5.printIndented (ps, indentLevel + 2);
				ps.println ();
				break;
			case CHOICE_SIX:
				for (int ii = 0; ii < (indentLevel + 2); ++ii)
					ps.print (' ');
				option6.printIndented (ps, indentLevel + 2);
				ps.println ();
				break;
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
