/*
 * Maps an ASN.1 SEQUENCE of two OCTET STRINGs followed by a nested SizeList to public fields, and
 * renders it as indented text. encode and decode handle key, then data, then picSizeList, in that
 * fixed order. Both hand the nested list to its own encode or decode while this SEQUENCE is still
 * open. printIndented writes the text form and passes a deeper indent to the nested list, and
 * print and toString build on it.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class KeyDataBlock implements ASN1Type{
	public byte[] key;
	public byte[] data;
	/**
	 * This list is created up front because decode fills the existing instance instead of
	 * replacing it. If the field is set to null, decode and encode throw NullPointerException.
	 */
	public SizeList picSizeList=new SizeList();
	public KeyDataBlock(){
		
	}
	/**
	 * key and data are copied into fresh arrays, and the nested list goes through SizeList's own
	 * copy constructor. A null array in _obj throws NullPointerException.
	 */
	public KeyDataBlock(KeyDataBlock _obj){
		key = new byte[_obj.key.length];
        System.arraycopy(_obj.key, 0, this.key, 0, _obj.key.length);
		data = new byte[_obj.data.length];
        System.arraycopy(_obj.data, 0, this.data, 0, _obj.data.length);
        picSizeList=new SizeList(_obj.picSizeList);
	}
		    @Override
	 public void encode(ASN1Encoder _enc)
		        throws ASN1Exception
		    {
		        int _save = _enc.encodeSequence();
		          _enc.encodeOctetString(this.key);
		          _enc.encodeOctetString(this.data);
		          // The nested list is written before endOf, so its encoding lands inside this
		          // SEQUENCE.
		          picSizeList.encode(_enc);
		        _enc.endOf(_save);
		    }

		    @Override
		    public void decode(ASN1Decoder _dec)
		        throws ASN1Exception
		    {
		        int _save = _dec.decodeSequence();
		          this.key = _dec.decodeOctetString();
		          this.data = _dec.decodeOctetString();
		          this.picSizeList.decode(_dec);
		        _dec.endOf(_save);
		    }

		    public void printIndented(PrintStream _out, int n)
		    {
		        _out.println("{ -- SEQUENCE --");
		          for (int i = 0; i < (n+2); i++) _out.print(' ');
		          _out.print("key = ");
		          _out.print(Hex.toString(this.key));
		          _out.println(',');
		          for (int i = 0; i < (n+2); i++) _out.print(' ');
		          _out.print("data = ");
		          _out.print(Hex.toString(this.data));
		          _out.println(',');
		          for (int i = 0; i < (n+2); i++) _out.print(' ');
		          _out.print("picsizelist = ");
		          // The nested list is given indent n+2, the same indent used for this object's
		          // field labels.
		          picSizeList.print(_out, n+2);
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
