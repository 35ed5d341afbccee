/*
 * Holds exactly one of twenty-six message types and converts it to and from ASN.1 using the IBM
 * encoder and decoder. The int field choice, set to one of the CHOICE_ constants, selects which
 * option field is in use, and the copy constructor, encode and printing read only that field.
 * encode writes the choice with encodeChoice and the tags array, then wraps the selected option in
 * an explicit tag whose number matches that constant. decode reads the choice back with
 * decodeChoice, creates a new object for that option and unwraps it the same way. printIndented
 * renders the selected option as indented text, and print and toString build on it.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Callers must set choice and the matching option field together before encode; if choice selects
 * an option whose field is null, encode throws NullPointerException when it calls encode on that
 * field.
 */
public class AsnChoice implements ASN1Type {

  /**
   * The low 16 bits of each CTX constant equal the tag number that encode and decode use for that
   * option: 0x61A9 is 25001 for CTX_1, and each later constant adds one, up to 0x61B6, which is
   * 25014, for CTX_14.
   */
  public static final int CHOICE_CTX_1 = 0x800061A9;
  public static final int CHOICE_CTX_2 = 0x800061AA;
  public static final int CHOICE_CTX_3 = 0x800061AB;
  public static final int CHOICE_CTX_4 = 0x800061AC;
  public static final int CHOICE_CTX_5 = 0x800061AD;
  public static final int CHOICE_CTX_6 = 0x800061AE;
  public static final int CHOICE_CTX_7 = 0x800061AF;
  public static final int CHOICE_CTX_8 = 0x800061B0;
  public static final int CHOICE_CTX_9 = 0x800061B1;
  public static final int CHOICE_CTX_10 = 0x800061B2;
  public static final int CHOICE_CTX_11 = 0x800061B3;
  public static final int CHOICE_CTX_12 = 0x800061B4;
  public static final int CHOICE_CTX_13 = 0x800061B5;
  public static final int CHOICE_CTX_14 = 0x800061B6;
  /**
   * The APP constants follow the same rule: 0x4E2F is 20015 for APP_1, up to 0x4E3A, which is
   * 20026, for APP_12. The high bit is set, so every constant is a negative Java int. Each group
   * is still contiguous and ascending, and the range check in printIndented depends on that.
   */
  public static final int CHOICE_APP_1 = 0x80004E2F;
  public static final int CHOICE_APP_2 = 0x80004E30;
  public static final int CHOICE_APP_3 = 0x80004E31;
  public static final int CHOICE_APP_4 = 0x80004E32;
  public static final int CHOICE_APP_5 = 0x80004E33;
  public static final int CHOICE_APP_6 = 0x80004E34;
  public static final int CHOICE_APP_7 = 0x80004E35;
  public static final int CHOICE_APP_8 = 0x80004E36;
  public static final int CHOICE_APP_9 = 0x80004E37;
  public static final int CHOICE_APP_10 = 0x80004E38;
  public static final int CHOICE_APP_11 = 0x80004E39;
  public static final int CHOICE_APP_12 = 0x80004E3A;

  /**
   * The CHOICE_ constants, CTX 1 to 14 and then APP 1 to 12. encodeChoice and decodeChoice both
   * receive this array, so an option is recognised only if its constant appears here.
   */
  int[] tags = {CHOICE_CTX_1,CHOICE_CTX_2,CHOICE_CTX_3,CHOICE_CTX_4,CHOICE_CTX_5,CHOICE_CTX_6,
                CHOICE_CTX_7,CHOICE_CTX_8,CHOICE_CTX_9,CHOICE_CTX_10,CHOICE_CTX_11,CHOICE_CTX_12,
                CHOICE_CTX_13,CHOICE_CTX_14,CHOICE_APP_1,CHOICE_APP_2,CHOICE_APP_3,CHOICE_APP_4,
                CHOICE_APP_5,CHOICE_APP_6,CHOICE_APP_7,CHOICE_APP_8,CHOICE_APP_9,CHOICE_APP_10,
                CHOICE_APP_11,CHOICE_APP_12 };
  /**
   * There is one option field per constant, in matching order: ctxOptionN goes with CHOICE_CTX_N
   * and appOptionN with CHOICE_APP_N. All start null, and only the field selected by choice is
   * read.
   */
  public BidKey ctxOption1 = null;
  public DataResponse ctxOption2 = null;
  public BidKeyExpireData ctxOption3 = null;
  public StatusResponse ctxOption4 = null;
  public BidKeyStartNum ctxOption5 = null;
  public ListResultResponse ctxOption6 = null;
  public BidKeyRecord ctxOption7 = null;
  public ListResponse ctxOption8 = null;
  public BidTimestampKeyword ctxOption9 = null;
  public SimpleResponse ctxOption10 = null;
  public UidNewsidBid ctxOption11 = null;
  public ResultCode ctxOption12 = null;
  public UidNewsidTimeCode ctxOption13 = null;
  public CodeResponse ctxOption14 = null;
  public Uid appOption1 = null;
  public PoolStatus appOption2 = null;
  public RecordQuery appOption3 = null;
  public ShareResponse appOption4 = null;
  public RecordQueryStatus appOption5 = null;
  public TransResponse appOption6 = null;
  public UidAmount appOption7 = null;
  public ErrorResponse appOption8 = null;
  public UidRequest appOption9 = null;
  public BindResponse appOption10 = null;
  public BindData appOption11 = null;
  public RetCode appOption12 = null;
  /**
   * Defaults to 0, which matches no CHOICE_ constant. Until choice is set, every switch in this
   * class skips all its cases, and printIndented prints only the header and the closing brace.
   */
  public int choice;

  /**
   * Leaves choice at 0 and every option null. Either decode fills the object, or the caller sets
   * choice and the one matching option field.
   */
  public AsnChoice() {
  }

  /**
   * Copies choice and builds a new object only for the selected option, by passing the source
   * field to that type's copy constructor. Every other option field stays null, even if it was set
   * in src. With src.choice at 0, only choice is copied.
   */
  public AsnChoice(AsnChoice src) {
    choice = src.choice;
    // The copy constructor, encode, decode and printIndented all switch on the same constants.
    // Adding an option or changing an option field's type must be mirrored in all four, or that
    // option is silently skipped where it is missing.
    switch(choice) {
      case CHOICE_CTX_1:
        // How deep the copy goes depends on the option type's own copy constructor.
        ctxOption1 = new BidKey(src.ctxOption1);
        break;
      case CHOICE_CTX_2:
        ctxOption2 = new DataResponse(src.ctxOption2);
        break;
      case CHOICE_CTX_3:
        ctxOption3 = new BidKeyExpireData(src.ctxOption3);
        break;
      case CHOICE_CTX_4:
        ctxOption4 = new StatusResponse(src.ctxOption4);
        break;
      case CHOICE_CTX_5:
        ctxOption5 = new BidKeyStartNum(src.ctxOption5);
        break;
      case CHOICE_CTX_6:
        ctxOption6 = new ListResultResponse(src.ctxOption6);
        break;
      case CHOICE_CTX_7:
        ctxOption7 = new BidKeyRecord(src.ctxOption7);
        break;
      case CHOICE_CTX_8:
        ctxOption8 = new ListResponse(src.ctxOption8);
        break;
      case CHOICE_CTX_9:
        ctxOption9 = new BidTimestampKeyword(src.ctxOption9);
        break;
      case CHOICE_CTX_10:
        ctxOption10 = new SimpleResponse(src.ctxOption10);
        break;
      case CHOICE_CTX_11:
        ctxOption11 = new UidNewsidBid(src.ctxOption11);
        break;
      case CHOICE_CTX_12:
        ctxOption12 = new ResultCode(src.ctxOption12);
        break;
      case CHOICE_CTX_13:
        ctxOption13 = new UidNewsidTimeCode(src.ctxOption13);
        break;
      case CHOICE_CTX_14:
        ctxOption14 = new CodeResponse(src.ctxOption14);
        break;
      case CHOICE_APP_1:
        appOption1 = new Uid(src.appOption1);
        break;
      case CHOICE_APP_2:
        appOption2 = new PoolStatus(src.appOption2);
        break;
      case CHOICE_APP_3:
        appOption3 = new RecordQuery(src.appOption3);
        break;
      case CHOICE_APP_4:
        appOption4 = new ShareResponse(src.appOption4);
        break;
      case CHOICE_APP_5:
        appOption5 = new RecordQueryStatus(src.appOption5);
        break;
      case CHOICE_APP_6:
        appOption6 = new TransResponse(src.appOption6);
        break;
      case CHOICE_APP_7:
        appOption7 = new UidAmount(src.appOption7);
        break;
      case CHOICE_APP_8:
        appOption8 = new ErrorResponse(src.appOption8);
        break;
      case CHOICE_APP_9:
        appOption9 = new UidRequest(src.appOption9);
        break;
      case CHOICE_APP_10:
        appOption10 = new BindResponse(src.appOption10);
        break;
      case CHOICE_APP_11:
        appOption11 = new BindData(src.appOption11);
        break;
      case CHOICE_APP_12:
        appOption12 = new RetCode(src.appOption12);
        break;
    }
  }

  /**
   * Writes the choice first, then the selected option inside an explicit tag. The option field
   * that choice selects must be non-null, or the call on it throws NullPointerException after
   * encodeChoice has already run.
   */
  @Override
  public void encode(ASN1Encoder encoder) throws ASN1Exception {
    // The same tags array is passed to decodeChoice, so both directions work from one list of
    // options in one order.
    int saveToPos = encoder.encodeChoice(choice, tags);
    // The switch has no default case, so a choice outside the constants encodes no option.
    switch(choice) {
      case CHOICE_CTX_1:
        // Each case opens the explicit wrapper, encodes the option inside it, then calls endOf
        // with the position that encodeExplicit returned. The inner encode must come between those
        // two calls. Here CTX_1 uses tag number 25001, the low bits of 0x800061A9.
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25001));
        ctxOption1.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_2:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25002));
        ctxOption2.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_3:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25003));
        ctxOption3.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_4:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25004));
        ctxOption4.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_5:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25005));
        ctxOption5.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_6:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25006));
        ctxOption6.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_7:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25007));
        ctxOption7.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_8:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25008));
        ctxOption8.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_9:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25009));
        ctxOption9.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_10:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25010));
        ctxOption10.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_11:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25011));
        ctxOption11.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_12:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25012));
        ctxOption12.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_13:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25013));
        ctxOption13.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_14:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 25014));
        ctxOption14.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_1:
        // APP options use the same pattern, with tag numbers 20015 to 20026, also built with 2 as
        // the first argument to makeTag.
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20015));
        appOption1.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_2:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20016));
        appOption2.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_3:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20017));
        appOption3.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_4:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20018));
        appOption4.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_5:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20019));
        appOption5.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_6:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20020));
        appOption6.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_7:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20021));
        appOption7.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_8:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20022));
        appOption8.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_9:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20023));
        appOption9.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_10:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20024));
        appOption10.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_11:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20025));
        appOption11.encode(encoder);
        encoder.endOf(saveToPos);
        break;
      case CHOICE_APP_12:
        saveToPos = encoder.encodeExplicit(ASN1Encoder.makeTag(2, 20026));
        appOption12.encode(encoder);
        encoder.endOf(saveToPos);
        break;
    }
  }

  /**
   * Reads which option is present, then decodes only that option into a new object. Fields for
   * other options are not cleared, so if the instance was used for an earlier decode, the earlier
   * option object stays set while choice points at the new one.
   */
  @Override
  public void decode(ASN1Decoder decoder) throws ASN1Exception {
    int saveToPos = 0;
    // The returned constant is stored in choice before the option is decoded, so choice is already
    // updated if the option's decode then throws.
    choice = decoder.decodeChoice(tags);
    switch(choice) {
      case CHOICE_CTX_1:
        // A new object is made before unwrapping, so the option's decode fills an empty instance.
        // The tag number 25001 must stay in step with the CHOICE_CTX_1 case in encode and with the
        // constant's low bits. The endOf call closes the wrapper at the position that
        // decodeExplicit returned.
        ctxOption1 = new BidKey();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25001));
        ctxOption1.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_2:
        ctxOption2 = new DataResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25002));
        ctxOption2.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_3:
        ctxOption3 = new BidKeyExpireData();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25003));
        ctxOption3.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_4:
        ctxOption4 = new StatusResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25004));
        ctxOption4.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_5:
        ctxOption5 = new BidKeyStartNum();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25005));
        ctxOption5.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_6:
        ctxOption6 = new ListResultResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25006));
        ctxOption6.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_7:
        ctxOption7 = new BidKeyRecord();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25007));
        ctxOption7.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_8:
        ctxOption8 = new ListResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25008));
        ctxOption8.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_9:
        ctxOption9 = new BidTimestampKeyword();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25009));
        ctxOption9.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_10:
        ctxOption10 = new SimpleResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25010));
        ctxOption10.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_11:
        ctxOption11 = new UidNewsidBid();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25011));
        ctxOption11.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_12:
        ctxOption12 = new ResultCode();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25012));
        ctxOption12.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_13:
        ctxOption13 = new UidNewsidTimeCode();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25013));
        ctxOption13.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_CTX_14:
        ctxOption14 = new CodeResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 25014));
        ctxOption14.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_1:
        appOption1 = new Uid();
        // APP cases mirror encode, with tag numbers 20015 to 20026 in the same order as the
        // constants.
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20015));
        appOption1.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_2:
        appOption2 = new PoolStatus();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20016));
        appOption2.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_3:
        appOption3 = new RecordQuery();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20017));
        appOption3.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_4:
        appOption4 = new ShareResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20018));
        appOption4.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_5:
        appOption5 = new RecordQueryStatus();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20019));
        appOption5.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_6:
        appOption6 = new TransResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20020));
        appOption6.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_7:
        appOption7 = new UidAmount();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20021));
        appOption7.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_8:
        appOption8 = new ErrorResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20022));
        appOption8.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_9:
        appOption9 = new UidRequest();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20023));
        appOption9.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_10:
        appOption10 = new BindResponse();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20024));
        appOption10.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_11:
        appOption11 = new BindData();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20025));
        appOption11.decode(decoder);
        decoder.endOf(saveToPos);
        break;
      case CHOICE_APP_12:
        appOption12 = new RetCode();
        saveToPos = decoder.decodeExplicit(ASN1Decoder.makeTag(2, 20026));
        appOption12.decode(decoder);
        decoder.endOf(saveToPos);
        break;
    }
  }

  /**
   * Prints the header, then the selected option at indent + 2 spaces, then a line break and the
   * closing brace at indent spaces. The header has no leading spaces and the brace has no trailing
   * newline, so an enclosing printer controls where this block starts and what follows it. For
   * example, with choice CHOICE_APP_2 and indent 0, the output is the header line, two spaces, the
   * PoolStatus text, a line break, then }.
   */
  public void printIndented(PrintStream s, int indent) {
    s.println("{ -- CHOICE --");
    switch(choice) {
      case CHOICE_CTX_1:
        // Each case prints the indentation itself before handing off to the option. Some option
        // types are printed through dump and others through printIndented, and both receive indent
        // + 2.
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption1.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_2:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption2.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_3:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption3.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_4:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption4.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_5:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption5.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_6:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption6.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_7:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption7.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_8:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption8.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_9:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption9.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_10:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption10.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_11:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption11.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_12:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption12.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_13:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption13.dump(s, indent + 2 );
        break;
      case CHOICE_CTX_14:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        ctxOption14.dump(s, indent + 2 );
        break;
      case CHOICE_APP_1:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption1.dump(s, indent + 2 );
        break;
      case CHOICE_APP_2:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        // PoolStatus, ShareResponse, TransResponse, BindResponse and RetCode are printed through
        // printIndented here, while the other option types use dump.
        appOption2.printIndented(s, indent + 2 );
        break;
      case CHOICE_APP_3:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption3.dump(s, indent + 2 );
        break;
      case CHOICE_APP_4:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption4.printIndented(s, indent + 2 );
        break;
      case CHOICE_APP_5:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption5.dump(s, indent + 2 );
        break;
      case CHOICE_APP_6:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption6.printIndented(s, indent + 2 );
        break;
      case CHOICE_APP_7:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption7.dump(s, indent + 2 );
        break;
      case CHOICE_APP_8:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption8.dump(s, indent + 2 );
        break;
      case CHOICE_APP_9:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption9.dump(s, indent + 2 );
        break;
      case CHOICE_APP_10:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption10.printIndented(s, indent + 2 );
        break;
      case CHOICE_APP_11:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption11.dump(s, indent + 2 );
        break;
      case CHOICE_APP_12:
        for (int i = 0; i < indent + 2; i++) { s.print(' '); }
        appOption12.printIndented(s, indent + 2 );
        break;
    }
    // Each group of constants is contiguous, so this range test is true exactly when choice
    // matched a case above. The line break is therefore printed only after an option was printed.
    // With choice 0, the output is the header line followed directly by the brace.
    if ((choice >= CHOICE_CTX_1 && choice <= CHOICE_CTX_14) || (choice >= CHOICE_APP_1 && choice <= CHOICE_APP_12)) { s.println(); }
    // The closing brace lines up with the indent given by the caller. For example, indent 4 gives
    // four spaces before }, while the option above was printed after six.
    for (int i = 0; i < indent; i++) { s.print(' '); }
    s.print("}");
  }

  /**
   * Prints at the outermost level with no indentation, and the output ends with } and no newline.
   */
  public void print(PrintStream s) {
    printIndented(s, 0);
  }

  /**
   * Builds the text from print in memory. Closing the PrintStream flushes it into the buffer
   * before it is read. ByteArrayOutputStream.toString turns the bytes into text with the platform
   * default charset.
   */
  @Override
  public String toString() {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    PrintStream s = new PrintStream(b);
    print(s);
    s.close();
    return(b.toString());
  }
}
