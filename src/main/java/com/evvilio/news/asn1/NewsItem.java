/*
 * Holds one news record as a fixed ASN.1 SEQUENCE of 26 components and converts it to and from
 * that encoded form. The components are integers, octet strings and two nested values, picPath and
 * newsDetailParam, which encode and decode themselves inside this sequence. encode and decode walk
 * the components in the same order, so that order is the wire layout and both methods must change
 * together. printIndented renders the same order as indented text and hands the nested values to
 * their own printers; print and toString build on it. The copy constructor duplicates the byte
 * arrays and nested values but shares the immutable BigInteger values.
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

/**
 * Every BigInteger and byte[] field starts as null until decode or the caller sets it.
 * printIndented calls toString on each BigInteger, and the copy constructor reads the length of
 * each array, so both need every such field set.
 */
public class NewsItem implements ASN1Type {
    public BigInteger id;
    public BigInteger cateId;
    public byte[] title;
    public byte[] intro;
    public byte[] url;
    public byte[] author;
    public byte[] from;
    public BigInteger hot;
    public byte[] region;
    public BigInteger recommend;
    public BigInteger publish;
    public BigInteger datetime;
    public BigInteger createdate;
    /**
     * Created eagerly because decode fills this existing instance through picPath.decode instead
     * of assigning a new list.
     */
    public OctetStringList picPath = new OctetStringList();
    public byte[] content;
    /**
     * Created eagerly for the same reason as picPath: decode calls newsDetailParam.decode on the
     * instance already held here.
     */
    public NewsStats newsDetailParam = new NewsStats();
    public byte[] revstr1;
    public byte[] revstr2;
    public byte[] revstr3;
    public byte[] revstr4;
    public byte[] revstr5;
    public BigInteger revint1;
    public BigInteger revint2;
    public BigInteger revint3;
    public BigInteger revint4;
    public BigInteger revint5;

    /**
     * Leaves scalar and array fields null; decode or direct assignment is what fills them.
     */
    public NewsItem() {
    }

    /**
     * Gives every byte array its own copy through System.arraycopy, so later edits to value's
     * arrays do not show up in the copy. BigInteger fields are shared, which is harmless because
     * BigInteger is immutable. Each byte array in value must be non-null, or reading its length
     * throws NullPointerException.
     */
    public NewsItem(NewsItem value) {
        id = value.id;
        cateId = value.cateId;
        title = new byte[value.title.length];
        System.arraycopy(value.title, 0, title, 0, value.title.length);
        intro = new byte[value.intro.length];
        System.arraycopy(value.intro, 0, intro, 0, value.intro.length);
        url = new byte[value.url.length];
        System.arraycopy(value.url, 0, url, 0, value.url.length);
        author = new byte[value.author.length];
        System.arraycopy(value.author, 0, author, 0,
            value.author.length);
        from = new byte[value.from.length];
        System.arraycopy(value.from, 0, from, 0, value.from.length);
        hot = value.hot;
        region = new byte[value.region.length];
        System.arraycopy(value.region, 0, region, 0,
            value.region.length);
        recommend = value.recommend;
        publish = value.publish;
        datetime = value.datetime;
        createdate = value.createdate;
        // The nested list and stats are built through their own copy constructors rather than
        // sharing value's references.
        picPath = new OctetStringList(value.picPath);
        content = new byte[value.content.length];
        System.arraycopy(value.content, 0, content, 0,
            value.content.length);
        newsDetailParam = new NewsStats(value.newsDetailParam);
        revstr1 = new byte[value.revstr1.length];
        System.arraycopy(value.revstr1, 0, revstr1, 0,
            value.revstr1.length);
        revstr2 = new byte[value.revstr2.length];
        System.arraycopy(value.revstr2, 0, revstr2, 0,
            value.revstr2.length);
        revstr3 = new byte[value.revstr3.length];
        System.arraycopy(value.revstr3, 0, revstr3, 0,
            value.revstr3.length);
        revstr4 = new byte[value.revstr4.length];
        System.arraycopy(value.revstr4, 0, revstr4, 0,
            value.revstr4.length);
        revstr5 = new byte[value.revstr5.length];
        System.arraycopy(value.revstr5, 0, revstr5, 0,
            value.revstr5.length);
        revint1 = value.revint1;
        revint2 = value.revint2;
        revint3 = value.revint3;
        revint4 = value.revint4;
        revint5 = value.revint5;
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        // encodeSequence returns a position marker that endOf needs to close the SEQUENCE. Every
        // component written between the two calls lands inside it, in exactly the order decode
        // reads them back.
        int pos_encoder = encoder.encodeSequence();
        encoder.encodeInteger(id);
        encoder.encodeInteger(cateId);
        encoder.encodeOctetString(title);
        encoder.encodeOctetString(intro);
        encoder.encodeOctetString(url);
        encoder.encodeOctetString(author);
        encoder.encodeOctetString(from);
        encoder.encodeInteger(hot);
        encoder.encodeOctetString(region);
        encoder.encodeInteger(recommend);
        encoder.encodeInteger(publish);
        encoder.encodeInteger(datetime);
        encoder.encodeInteger(createdate);
        // picPath and newsDetailParam write into the same encoder, so their encodings sit inside
        // this SEQUENCE at this position, between createdate and content.
        picPath.encode(encoder);
        encoder.encodeOctetString(content);
        newsDetailParam.encode(encoder);
        encoder.encodeOctetString(revstr1);
        encoder.encodeOctetString(revstr2);
        encoder.encodeOctetString(revstr3);
        encoder.encodeOctetString(revstr4);
        encoder.encodeOctetString(revstr5);
        encoder.encodeInteger(revint1);
        encoder.encodeInteger(revint2);
        encoder.encodeInteger(revint3);
        encoder.encodeInteger(revint4);
        encoder.encodeInteger(revint5);
        encoder.endOf(pos_encoder);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // Components are read by position, in exactly the order encode writes them. Reordering,
        // adding or removing a line here without the matching change in encode breaks
        // round-tripping of encoded data.
        int pos_decoder = decoder.decodeSequence();
        id = decoder.decodeInteger();
        cateId = decoder.decodeInteger();
        title = decoder.decodeOctetString();
        intro = decoder.decodeOctetString();
        url = decoder.decodeOctetString();
        author = decoder.decodeOctetString();
        from = decoder.decodeOctetString();
        hot = decoder.decodeInteger();
        region = decoder.decodeOctetString();
        recommend = decoder.decodeInteger();
        publish = decoder.decodeInteger();
        datetime = decoder.decodeInteger();
        createdate = decoder.decodeInteger();
        // Nested values decode in place into the instances created at field initialization, so
        // their state is replaced or extended by their own decode logic.
        picPath.decode(decoder);
        content = decoder.decodeOctetString();
        newsDetailParam.decode(decoder);
        revstr1 = decoder.decodeOctetString();
        revstr2 = decoder.decodeOctetString();
        revstr3 = decoder.decodeOctetString();
        revstr4 = decoder.decodeOctetString();
        revstr5 = decoder.decodeOctetString();
        revint1 = decoder.decodeInteger();
        revint2 = decoder.decodeInteger();
        revint3 = decoder.decodeInteger();
        revint4 = decoder.decodeInteger();
        revint5 = decoder.decodeInteger();
        // Closes the SEQUENCE opened above with its position marker.
        decoder.endOf(pos_decoder);
    }

    /**
     * Writes a text dump whose first line has no leading spaces, because the caller has already
     * printed any prefix such as "picPath = " on that line. Each field goes on its own line,
     * indented by indent + 2 and followed by a comma, except the last one. The closing brace is
     * indented by indent and has no newline after it. With indent 0 the output runs "{ -- SEQUENCE
     * --", "  id = 5,", … "  revint5 = 0", "}". Byte arrays print as hex through Hex.toString.
     */
    public void printIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("id = ");
        out.print(id.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("cateId = ");
        out.print(cateId.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("title = ");
        out.print(Hex.toString(title));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("intro = ");
        out.print(Hex.toString(intro));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("url = ");
        out.print(Hex.toString(url));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("author = ");
        out.print(Hex.toString(author));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("from = ");
        out.print(Hex.toString(from));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("hot = ");
        out.print(hot.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("region = ");
        out.print(Hex.toString(region));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("recommend = ");
        out.print(recommend.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("publish = ");
        out.print(publish.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("datetime = ");
        out.print(datetime.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("createdate = ");
        out.print(createdate.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("picPath = ");
        // Nested values receive indent + 2, so their inner lines sit two spaces deeper than this
        // record's fields. Their closing brace then lines up with the "picPath =" line that
        // introduced them.
        picPath.printIndented(out, indent + 2);
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("content = ");
        out.print(Hex.toString(content));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("newsDetailParam = ");
        // newsDetailParam prints through its printTo method and receives the same indent + 2 as
        // picPath.
        newsDetailParam.printTo(out, indent + 2);
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revstr1 = ");
        out.print(Hex.toString(revstr1));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revstr2 = ");
        out.print(Hex.toString(revstr2));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revstr3 = ");
        out.print(Hex.toString(revstr3));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revstr4 = ");
        out.print(Hex.toString(revstr4));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revstr5 = ");
        out.print(Hex.toString(revstr5));
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revint1 = ");
        out.print(revint1.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revint2 = ");
        out.print(revint2.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revint3 = ");
        out.print(revint3.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revint4 = ");
        out.print(revint4.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revint5 = ");
        out.print(revint5.toString());
        // The last field ends its line with no comma, so commas appear only between fields.
        out.println();
        // The closing brace uses the caller's indent, so a nested record's brace aligns with the
        // field name that introduced it.
        for (int _idtv = 0; _idtv < indent; _idtv++) {
            out.print(' ');
        }
        out.print('}');
    }

    /**
     * Starts at indent 0, for a dump that is not nested in another value.
     */
    public void print(PrintStream out) {
        printIndented(out, 0);
    }

    @Override
    public String toString() {
        // Renders print into an in-memory buffer. Closing the PrintStream flushes it before the
        // bytes are turned into a String with the platform default charset.
        ByteArrayOutputStream bos =
            new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bos);
        print(out);
        out.close();
        return bos.toString();
    }
}
