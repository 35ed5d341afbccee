/*
 * Encodes AsnChoice values to BER bytes with BEREncoder and reads them back with BERDecoder,
 * checking that each field of the chosen arm survives the round trip. Every test goes through the
 * encode and decode helpers, and keywordSearch and entry build the sample values. The tests check
 * the leading identifier bytes and that decoding a list stops at the end of one message, leaving
 * any bytes after it unread. They also check that truncated input, a wrong outer tag and a stream
 * whose reads throw each surface as ASN1Exception.
 */
package com.evvilio.news.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import org.junit.Test;

/** BER round trip of the news AsnChoice through com.ibm.asn1.BEREncoder / BERDecoder. */
public class AsnChoiceBerTest {

  /**
   * finish must run before writeTo. The bytes are gathered in memory so the tests can copy and
   * alter them.
   */
  private static byte[] encode(AsnChoice c) throws Exception {
    BEREncoder e = new BEREncoder();
    c.encode(e);
    e.finish();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    e.writeTo(out);
    return out.toByteArray();
  }

  private static AsnChoice decode(InputStream in) throws ASN1Exception {
    // decode fills a fresh AsnChoice in place from the decoder, so each call yields an independent
    // value.
    AsnChoice c = new AsnChoice();
    c.decode(new BERDecoder(in));
    return c;
  }

  private static AsnChoice keywordSearch() {
    KeywordSearch k = new KeywordSearch();
    // In two's complement, -129 needs two content bytes, and num is larger than a long can hold.
    // Together with ZERO, these cover INTEGER encodings beyond the one-byte case.
    k.uid = new BigInteger("-129");
    k.keyword = "news".getBytes();
    k.start = BigInteger.ZERO;
    k.num = new BigInteger("123456789012345678901234567890");
    AsnChoice c = new AsnChoice();
    // choice picks which alt field is encoded, and only alt015 is filled to match it.
    c.choice = AsnChoice.TAG_ARM_015;
    c.alt015 = k;
    return c;
  }

  private static CateEntry entry(int id, String name, String desc) {
    CateEntry e = new CateEntry();
    e.id = BigInteger.valueOf(id);
    e.name = name.getBytes();
    e.desc = desc.getBytes();
    return e;
  }

  @Test
  public void recordRoundTrip() throws Exception {
    byte[] bytes = encode(keywordSearch());
    // [20015] constructed, context class: identifier BF 81 9C 2F, then the SEQUENCE inside it
    assertArrayEquals(new byte[] {(byte) 0xBF, (byte) 0x81, (byte) 0x9C, 0x2F}, Arrays.copyOf(bytes, 4));
    AsnChoice c = decode(new ByteArrayInputStream(bytes));
    assertEquals(AsnChoice.TAG_ARM_015, c.choice);
    assertEquals(new BigInteger("-129"), c.alt015.uid);
    assertArrayEquals("news".getBytes(), c.alt015.keyword);
    assertEquals(BigInteger.ZERO, c.alt015.start);
    assertEquals(new BigInteger("123456789012345678901234567890"), c.alt015.num);
  }

  @Test
  public void listRoundTripStopsAtEndOfMessage() throws Exception {
    CateInfoResponse r = new CateInfoResponse();
    r.retCode = BigInteger.ONE;
    r.cateInfoList.addElement(entry(7, "sport", "ball games"));
    // A 200-character desc makes this entry longer than 127 bytes, so any definite length for it
    // needs more than one byte.
    r.cateInfoList.addElement(entry(300, "tech", new String(new char[200]).replace('\0', 'x')));
    AsnChoice c = new AsnChoice();
    c.choice = AsnChoice.TAG_ARM_006;
    c.alt006 = r;
    byte[] bytes = encode(c);
    // Three bytes follow the message: 42, then two zeros. The two asserts below show that the
    // decoder consumed exactly the message and left all three bytes in the stream.
    byte[] two = Arrays.copyOf(bytes, bytes.length + 3);
    two[bytes.length] = 42;
    ByteArrayInputStream in = new ByteArrayInputStream(two);
    AsnChoice d = decode(in);
    assertEquals(3, in.available());
    assertEquals(42, in.read());
    assertEquals(AsnChoice.TAG_ARM_006, d.choice);
    assertEquals(BigInteger.ONE, d.alt006.retCode);
    assertEquals(2, d.alt006.cateInfoList.size());
    CateEntry e = (CateEntry) d.alt006.cateInfoList.get(1);
    assertEquals(BigInteger.valueOf(300), e.id);
    assertArrayEquals("tech".getBytes(), e.name);
    assertEquals(200, e.desc.length);
    assertArrayEquals("ball games".getBytes(), ((CateEntry) d.alt006.cateInfoList.get(0)).desc);
  }

  @Test
  public void badInputGivesASN1Exception() throws Exception {
    byte[] bytes = encode(keywordSearch());
    // 0x30 is the universal SEQUENCE identifier, so the outer tag no longer matches any arm the
    // decoder expects.
    byte[] wrongTag = bytes.clone();
    wrongTag[0] = 0x30;
    // Dropping the final byte leaves the content shorter than its stated length.
    for (byte[] b : new byte[][] {Arrays.copyOf(bytes, bytes.length - 1), wrongTag}) {
      try {
        decode(new ByteArrayInputStream(b));
        fail("no ASN1Exception");
      } catch (ASN1Exception expected) {
      }
    }
    // Every read throws the same IOException. The test expects it wrapped in an ASN1Exception
    // whose cause is that very instance.
    IOException broken = new IOException("timeout");
    try {
      decode(new InputStream() {
        public int read() throws IOException { throw broken; }
        public int read(byte[] b, int off, int len) throws IOException { throw broken; }
      });
      fail("no ASN1Exception");
    } catch (ASN1Exception expected) {
      assertSame(broken, expected.getCause());
    }
  }
}
