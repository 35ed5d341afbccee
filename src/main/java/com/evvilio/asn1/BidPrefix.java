/*
 * Maps a two-field ASN.1 SEQUENCE, an INTEGER followed by an OCTET STRING, to the public fields
 * bid and prefix, and renders it as indented text. encode and decode walk the fields in the same
 * order, so changing one side alone breaks round trips. printIndented builds the text form, print
 * starts it at indent zero, and toString captures that output as a String.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BidPrefix implements ASN1Type
{
    public BigInteger bid;
    public byte[] prefix;

    public BidPrefix()
    {
    }

    /**
     * prefix is copied into a fresh array so the two objects don't share bytes. bid is shared,
     * which is enough because BigInteger is immutable. A null prefix in _obj throws
     * NullPointerException.
     */
    public BidPrefix(BidPrefix _obj)
    {
        this.bid = _obj.bid;
          this.prefix = new byte[_obj.prefix.length];
          System.arraycopy(_obj.prefix, 0, this.prefix, 0, _obj.prefix.length);
    }

    @Override
    public void encode(ASN1Encoder _enc)
        throws ASN1Exception
    {
        // The marker returned here must be handed to endOf after the last field to close this
        // SEQUENCE.
        int _save = _enc.encodeSequence();
          _enc.encodeInteger(this.bid);
          _enc.encodeOctetString(this.prefix);
        _enc.endOf(_save);
    }

    @Override
    public void decode(ASN1Decoder _dec)
        throws ASN1Exception
    {
        int _save = _dec.decodeSequence();
          this.bid = _dec.decodeInteger();
          this.prefix = _dec.decodeOctetString();
        _dec.endOf(_save);
    }

    /**
     * Field lines are indented n+2 spaces and the closing brace n spaces, with no newline after
     * it. For n=0, bid and prefix start after two spaces and '}' sits at column zero.
     */
    public void printIndented(PrintStream _out, int n)
    {
        _out.println("{ -- SEQUENCE --");
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("bid = ");
          _out.print(this.bid.toString());
          _out.println(',');
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("prefix = ");
          _out.print(Hex.toString(this.prefix));
          _out.println();
        for (int i = 0; i < n; i++) _out.print(' ');
        _out.print('}');
    }

    public void print(PrintStream _out)
    {
        printIndented(_out, 0);
    }

    @Override
    public String toString()
    {
        ByteArrayOutputStream _bos = new ByteArrayOutputStream();
          PrintStream _ps = new PrintStream(_bos);
          print(_ps);
          _ps.close();
          return _bos.toString();
    }
}
