/*
 * Runs a background worker that takes queued game commands, prefixes them with the client id and
 * two counters, Base64-encodes them, sends each one as a GET query to the game server, and splits
 * the reply into lines that it queues on scoreCon.sanjemshana1. Other threads add commands with
 * ielikt and stop the worker with aizveramies, while run waits on this object's monitor whenever
 * the queue is empty; notifyAll in both methods wakes it. Separate static helpers handle the web
 * portal login. postData posts a form and gathers the Set-Cookie headers, getSourceFromUrl fetches
 * pages, and TrySpokiLogin chains them to fill A_ZoleClient.login_nick and login_pass. The static
 * flags CancelConnection and FirstConnection are shared between these helpers and their callers.
 */
package tormetix;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class A_htmlConn extends Thread {
    /**
     * Set only under the lock in aizveramies and read through the synchronized getAizvertRun. Once
     * it is true, run stops after the command it is currently sending.
     */
    boolean aizvertRun = false;
    A_ZoleClient games1;
    A_xConn scoreCon;
    /**
     * True only while getFromServ_ is running for one command. It is volatile so that other
     * threads can see that a request is in flight without taking the lock.
     */
    volatile boolean patreizSuutaUnSanjem = false;

    /**
     * FIFO of outgoing command strings. ielikt and iznjemt change it only while holding this
     * object's monitor.
     */
    Vector inStrings;
    HttpConnection url;

    boolean utf8_supported = true;

    /**
     * Number of bytes of the current reply line collected in sb. It is reset to 0 at every CR or
     * LF.
     */
    private int sb_len = 0;
    private int max_sb_length = 2048;
    /**
     * One byte larger than max_sb_length. Because the buffer grows as soon as sb_len reaches
     * max_sb_length, the write at index sb_len always stays in range.
     */
    private byte[] sb = new byte[max_sb_length + 1];
    private byte[] sb2;
    /**
     * ielikt drops a command when the queue size is above this, so the queue can hold at most 801
     * entries.
     */
    final static int maxCount = 800;
    /**
     * Set to true only by postData on a SecurityException, and nothing here sets it back to false.
     * The login steps check it to stop early, and getSourceFromUrl checks it while reading.
     */
    public static boolean CancelConnection = false;
    /**
     * TrySpokiLogin clears it before posting. postData sets it when the reply was not a 302 and
     * carried no cookies.
     */
    static boolean FirstConnection = false;
    /**
     * Because 8087 differs from 8080, getFromServ_ always appends ":8087" to the host.
     */
    int port = 8087;
    public MD5 md5 = null;

    A_htmlConn(A_ZoleClient games1, A_xConn scoreCon) {

        this.games1 = games1;
        this.scoreCon = scoreCon;

        inStrings = new Vector(5);
    }

    /**
     * notifyAll wakes run if it is waiting on an empty queue, so it sees the flag and exits
     * instead of sleeping forever.
     */
    public synchronized void aizveramies() {
        aizvertRun = true;
        notifyAll();
    }

    public synchronized boolean ir_sanjemts() {
        return !inStrings.isEmpty();
    }

    /**
     * Returns "" when the queue is empty, and run skips empty strings. An empty command that was
     * queued is therefore also never sent.
     */
    private synchronized String iznjemt() {
        String tmpInStr = "";
        if (!inStrings.isEmpty()) {
            tmpInStr = (String) inStrings.elementAt(0);
            inStrings.removeElementAt(0);
        }
        return tmpInStr;
    }

    /**
     * When the queue is already over maxCount, the command is silently discarded and no thread is
     * woken.
     */
    public synchronized void ielikt(String in) {
        if (inStrings.size() > maxCount) {
            return;
        }
        inStrings.addElement(in);
        notifyAll();
    }

    /**
     * Converts the input with the platform default encoding before hashing, so non-ASCII input can
     * hash differently on different devices. The result is the hex form of the MD5 digest.
     */
    public static String GetMD5(String input) {
        byte[] a1 = input.getBytes();
        final MD5 md5 = new MD5(a1);
        byte[] result = md5.doFinal();
        return MD5.toHex(result);
    }

    public void run() {
        String ievade;

        // The size is read without the lock only as a quick test. The synchronized re-check before
        // wait, together with notifyAll in ielikt, means a command added in between cannot be
        // missed.
        while (!getAizvertRun()) {
            if (inStrings.size() != 0) {

                ievade = iznjemt();
                if (ievade.length() > 0) {
                    patreizSuutaUnSanjem = true;
                    // Sets the ping interval to 70 seconds while a request is in flight. When the
                    // worker is idle, it goes back to needRefreshAfterSeconds.
                    games1.setPingSec(70);
                    getFromServ_(ievade);
                    patreizSuutaUnSanjem = false;
                }


            } else {
                games1.setPingSec(games1.needRefreshAfterSeconds);
                try {
                    synchronized (this) {
                        if (inStrings.size() == 0 && !aizvertRun) {
                            wait();
                        }
                    }
                } catch (InterruptedException ie) {
                    // An interrupt during wait ends the thread for good, just like aizveramies.
                    break;
                }
            }

        }
    }

    private synchronized boolean getAizvertRun() {
        return aizvertRun;
    }

    /**
     * Compares the lower-cased forms of both strings. A null argument throws NullPointerException.
     */
    static public boolean equalIgnoreCase(String a, String b) {
        return a.toLowerCase().equals(b.toLowerCase());
    }

    /**
     * Maps each character code c to 158 - c, for example 100 to 58. Applying it twice returns the
     * original string.
     */
    private static String RevStr(String inp) {
        String out = "";
        int i, c, xLen = inp.length();
        for (i = 0; i < xLen; i++) {
            c = (127 - inp.charAt(i)) + 31;
            out += (char) c;
        }
        return out;
    }

    /**
     * Adds up the character codes, so "AB" gives 65 + 66 = 131.
     */
    private static int CntStr(String inp) {
        int i, c = 0, xLen = inp.length();
        for (i = 0; i < xLen; i++) {
            c += (int) inp.charAt(i);
        }
        return c;
    }

    /**
     * Returns "" at once when model equals a fixed value, ignoring case. Otherwise it
     * Base64-encodes the platform property and uniqnr, sends a GET request, and turns the response
     * code into a message. An encoding failure returns "".
     */
    public static String PostModel(String model, String uniqnr) {
        int resp = 0;
        String result = "";
        String bts2str;
        if (!equalIgnoreCase(model, RevStr("=3kj"))) {
            try {
                bts2str = System.getProperty("microedition.platform");
                // A device without the microedition.platform property sends an empty platform
                // field instead of failing.
                bts2str = bts2str == null ? "" : bts2str;
                Base64Encoder xMd5d;
                try {
                    xMd5d = new Base64Encoder(bts2str);
                    bts2str = xMd5d.processString();
                    xMd5d = new Base64Encoder(uniqnr);
                    uniqnr = xMd5d.processString();

                } catch (Exception ex) {
                    return "";
                }
                HttpConnection url = (HttpConnection) Connector.open(RevStr("6**.doo0576*1=,9;69++p;/1o$?./+*?1/:92lp.6._5:a") + uniqnr + RevStr("x.6/09?<hja") + bts2str + RevStr("x)5:a") + model, Connector.READ, true);
                url.setRequestMethod(HttpConnection.GET);
                resp = url.getResponseCode();
                // Only the status code is used, and the response body is never read.
                url.close();

            } catch (java.lang.SecurityException se) {
                // A SecurityException stores a message in result, which the default branch
                // returns. Any other exception leaves resp at 0, so the result is "".
                result = RevStr("J)~09=.+*5.,50") + "ā" + RevStr("45~.59.,=+") + "ī" + RevStr("4)1)ppp");

            } catch (IOException ioe) {
            } catch (Exception ioe) {
            }
            // If the character sums of the two literals do not equal the expected totals, resp is
            // forced to 401 whatever the server answered.
            if ((CntStr("6**.doo0576*1=,9;69++p;/1o$?./+*?1/:92lp.6._5:a") == 2873) && (CntStr("x.6/09?<hja") == 802)) {
            } else {
                resp = 401;
            }
            // Codes 401, 423 and 402 each return their own message. Any other code, including 0
            // after a failed request, returns result.
            switch (resp) {
                case 401:
                    return RevStr("N5994=~2597*=}");
                case 423:
                    return RevStr("K9,(5++~+2") + "ē" + RevStr("7*+}");
                case 402:
                    return RevStr("P=(~=</0") + "ēts!";
                default:
                    return result;
            }
        }
        return "";
    }

    /**
     * Sends one command and turns each reply line into a queued string. The payload is
     * "uniqnr,ccn,svcmd,command". For example, a 20-character id with ccn 3, svcmd 7 and command
     * "X" becomes "<id>,3,7,X" before encoding.
     */
    private void getFromServ_(String komanda) {

        HttpConnection url = null;
        InputStream ins;
        String komand = "";

        games1.konekcijas_ilgums_http = 0;
        long t0 = 0, t1 = -1;
        if (games1.piesledzosScreenX != null) {
            t0 = System.currentTimeMillis();
            games1.piesledzosScreenX.setStatuss(A_lng.t_94);
        }

        try {
            StringBuffer sb_ = new StringBuffer(komanda.length() + 20);
            // When the id is not exactly 20 characters, both shared counters are reset to 0 and a
            // fixed filler of the same width is sent in its place.
            if (games1.uniqnr.length() == 20) {
                sb_.append(games1.uniqnr);
            } else {
                A_ZoleClient.http_cl_ccn = 0;
                A_ZoleClient.http_sv_cmd_n = 0;
                sb_.append("0                  .");
            }

            sb_.append("," + A_ZoleClient.http_cl_ccn + "," + A_ZoleClient.http_sv_cmd_n + ",");
            sb_.append(komanda);
            komand = sb_.toString();

            try {
                Base64Encoder Basekodetajs = new Base64Encoder(komand);
                komand = Basekodetajs.processString();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (!games1.login) {
                    scoreCon.sanjemshana1.ielikt("uLE");
                }
                return;
            }

            // izmetam rindu beigas no b64 teksta
            String stringToReplace = "\n";

            // Removes every LF and CR that the Base64 encoder may insert into its output, because
            // a raw line break would end the request URL early.
            for (int ii = -1; (ii = komand.indexOf(stringToReplace)) >= 0;) {
                if (komand.length() > (ii + 1)) {
                    komand = komand.substring(0, ii) + komand.substring(ii + 1);
                } else {
                    komand = komand.substring(0, ii);
                }
            }
            stringToReplace = "\r";

            for (int ii = -1; (ii = komand.indexOf(stringToReplace)) >= 0;) {
                if (komand.length() > (ii + 1)) {
                    komand = komand.substring(0, ii) + komand.substring(ii + 1);
                } else {
                    komand = komand.substring(0, ii);
                }
            }

            sb_ = new StringBuffer();
            sb_.append("http://jgs1.gameserver.example");
            if (port != 8080) {
                sb_.append(":" + port);
            }
            sb_.append("/v.php?usr=");
            sb_.append(komand);

            komand = sb_.toString();

            // The length of the whole URL is counted as bytes sent.
            games1.SutBaiti += komand.length();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!games1.login) {
                scoreCon.sanjemshana1.ielikt("uLE");
            }
            return;
        }

        if (games1.piesledzosScreenX != null) {
            games1.piesledzosScreenX.setStatuss(A_lng.t_99);
        }


        try {

            url = (HttpConnection) Connector.open(komand);
            url.setRequestMethod(HttpConnection.GET);

            if (games1.piesledzosScreenX != null) {
                games1.piesledzosScreenX.setStatuss(A_lng.t_100);
            }

            ins = url.openDataInputStream();

            if (games1.piesledzosScreenX != null) {
                games1.piesledzosScreenX.setStatuss(A_lng.t_101);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
            if (url != null) {
                try {
                    url.close();
                } catch (IOException e) {
                }
            }
            if (games1.piesledzosScreenX != null) {
                games1.piesledzosScreenX.setStatuss(A_lng.t_102);
                games1.piesledzosScreenX.setStatuss2(ioe.toString());
                games1.piesledzosScreenX.addExit();
            }
            return;
        }
        if (ins != null) {
            if (games1.piesledzosScreenX != null) {
                games1.piesledzosScreenX.setStatuss(A_lng.t_103);
                games1.piesledzosScreenX.setStatuss(A_lng.t_104);
            }
            // i1 counts down the bytes still expected. i2 counts how many times the read loop has
            // run to end of stream.
            int i3, i2 = 0;
            long i1 = url.getLength(); // -1: no length given, so read to the end
            sb_len = 0;

            try {

                if (games1.piesledzosScreenX != null) {
                    games1.piesledzosScreenX.setStatuss(A_lng.t_105);
                }

                // ccn is incremented only on HTTP 200, and the next request sends the new value
                // back to the server.
                if (url.getResponseCode() == HttpConnection.HTTP_OK) {
                    A_ZoleClient.http_cl_ccn++;
                }

                // Keeps reading while more than one byte is still expected or the length is
                // unknown, and gives up after 11 passes. For example, with a length of 100 and a
                // stream that ends at 60 bytes, i1 is 40, so the loop sleeps 50 ms and retries.
                // With an unknown length, the first byte read drops i1 below -1, so the loop ends
                // at the first end of stream.
                while (i1 > 1 || i1 == -1) {
                    while ((i3 = ins.read()) != -1 && i3 >= 0) {
                        if (i3 == 10 || i3 == 13) { // rinda beidz ...
                            // An empty line, such as the second half of a CRLF, is skipped. Lines
                            // are also dropped when sanjemshana1 is null, because sb_len is still
                            // reset.
                            if (sb_len > 0 && scoreCon.sanjemshana1 != null) {
                                if (games1.piesledzosScreenX != null) {
                                    // Adds the time since the previous line to
                                    // konekcijas_ilgums_http. t1 goes back to -1 so that the final
                                    // total measures from this point.
                                    t1 = System.currentTimeMillis();
                                    games1.konekcijas_ilgums_http += t1 - t0;
                                    t0 = t1;
                                    t1 = -1;
                                }
                                // A line that is exactly "Z-" is not queued. If the command does
                                // not contain the client version, the text starting two characters
                                // after its first '$' is passed to games1.getFromServ. For
                                // example, "ab$:cmd" gives "cmd".
                                if (sb[0] == 'Z' && sb[1] == '-' && sb_len == 2) {
                                    if (komanda.indexOf(A_ZoleClient.versija) == -1) {
                                        int xx = komanda.indexOf("$");
                                        if (xx > 0) {
                                            if (komanda.length() > xx + 2) {
                                                komanda = komanda.substring(xx + 2);
                                                games1.getFromServ(komanda);
                                            }
                                        }
                                    }
                                } else {
                                    String line;
                                    try {
                                        // Decodes the line as UTF-8 and falls back to the default
                                        // encoding if UTF-8 is not available.
                                        line = new String(sb, 0, sb_len, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        line = new String(sb, 0, sb_len);
                                    }
                                    scoreCon.sanjemshana1.ielikt(line);
                                    games1.SanjBaiti += sb_len;
                                    sb_len = 0;
                                }
                            }
                            sb_len = 0;
                        } else { // nokopēsim baitu sb, ja pietiek ...
                            sb[sb_len] = (byte) i3;
                            sb_len++;
                            if (sb_len >= max_sb_length) {
                                // Grows the buffer by a quarter plus one, so 2048 becomes 2561. It
                                // tries up to three times, calling System.gc after each failed
                                // allocation, and q = 4 marks success.
                                byte q = 0;
                                while (q < 3) {
                                    try {
                                        sb2 = sb;
                                        max_sb_length += max_sb_length / 4 + 1;
                                        sb = new byte[max_sb_length + 1];
                                        System.arraycopy(sb2, 0, sb, 0, sb_len);
                                        sb2 = null;
                                        q = 4;
                                    } catch (Throwable e) {
                                        System.gc();
                                        q++;
                                    }
                                }
                                // If all three attempts fail, the partial line is thrown away and
                                // the buffer goes back to 2048 bytes.
                                if (q == 3) {
                                    sb2 = null;
                                    sb_len = 0;
                                    max_sb_length = 2048;
                                    sb = new byte[max_sb_length + 1];
                                }

                            }
                        }
                        i1--;
                        // Gives other threads a turn after every byte, because this loop can run
                        // for a long time on a large reply.
                        yield(); // došanu laist citiem pavedieniem
                    }
                    if (++i2 > 10) {
                        break;
                    }
                    if (i1 > 2) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ie) {
                        }
                    }
                }

                if (games1.piesledzosScreenX != null) {
                    games1.piesledzosScreenX.setStatuss(A_lng.t_106);
                }
                ins.close();
                url.close();

                // The ping timer is reset only after the whole reply has been read and both
                // streams are closed.
                games1.resetPing();

                if (games1.piesledzosScreenX != null) {
                    games1.piesledzosScreenX.setStatuss(A_lng.t_107);
                }

            } catch (java.io.UnsupportedEncodingException uee2) {
                uee2.printStackTrace();
                if (games1.piesledzosScreenX != null) {
                    games1.piesledzosScreenX.setStatuss(A_lng.t_108);
                    games1.piesledzosScreenX.setStatuss2(A_lng.t_109);
                    games1.piesledzosScreenX.addExit();
                }
            } catch (IOException ioe2) {
                // Lines already queued before a read error stay queued. The streams are closed and
                // the error is shown.
                ioe2.printStackTrace();
                try {
                    ins.close();
                    url.close();
                } catch (IOException e) {
                }
                if (games1.piesledzosScreenX != null) {
                    games1.piesledzosScreenX.setStatuss(A_lng.t_110);
                    games1.piesledzosScreenX.setStatuss2(ioe2.toString());
                    games1.piesledzosScreenX.addExit();
                }
            }


        } //if InputStream ins
        // Adds the time from the last delivered line, or from the start if no line arrived, up to
        // now.
        if (games1.piesledzosScreenX != null) {
            if (t1 == -1) {
                t1 = System.currentTimeMillis();
            }
            games1.konekcijas_ilgums_http += t1 - t0;
        }


    }

    /**
     * Posts a UTF-8 form body and returns all Set-Cookie values joined, each followed by "; ". On
     * a SecurityException it sets CancelConnection and returns A_lng.t_112 instead. Every other
     * exception is swallowed, which leaves "".
     */
    private static String postData(StringBuffer commandString, String theURL, String cookie) {
        HttpConnection url = null;
        int responseCode = 0;

        String cookies = "";

        OutputStreamWriter out1 = null;
        try {
            url = (HttpConnection) Connector.open(theURL, Connector.READ_WRITE);

            // The flag is checked again before the body is written, so a cancellation set by
            // another thread in the meantime stops the upload.
            if (!CancelConnection) {
                url.setRequestMethod(HttpConnection.POST);
                url.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The length is counted in UTF-8 bytes to match the writer, for example "ā" is one
                // character but two bytes.
                url.setRequestProperty("Content-Length", String.valueOf((commandString.toString().getBytes("UTF-8")).length));
                url.setRequestProperty("Accept", "text/html");
                url.setRequestProperty("Cookie", cookie);

                url.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; InfoPath.2)");
                url.setRequestProperty("Connection", "Close");

                if (!CancelConnection) {
                    out1 = new OutputStreamWriter(url.openOutputStream(), "UTF-8");
                    out1.write(commandString.toString());
                    out1.flush();
                    out1.close();

                    responseCode = url.getResponseCode();

                    // savācam visus Set-Cookie galvenes
                    for (int num = 0;; num++) {
                        String key = url.getHeaderFieldKey(num);

                        if (key == null) {
                            break;
                        }

                        if (equalIgnoreCase(key, "set-cookie")) {
                            cookies += url.getHeaderField(num) + "; ";
                        }
                    }
                }
            }

        } catch (SecurityException se) {
            CancelConnection = true;

            A_ZoleClient.frm_login.append(A_lng.t_111);
            cookies = A_lng.t_112;

        } catch (Exception ex) {
        } finally {
            // out1 may already have been closed in the try block. A second close that fails is
            // ignored.
            if (out1 != null) {
                try {
                    out1.close();
                } catch (IOException e1) {
                }
            }
            if (url != null) {
                try {
                    url.close();
                } catch (IOException e1) {
                }
            }
        }

        // responseCode stays 0 if the request never finished. So a failed request with no cookies
        // also sets FirstConnection, as does a 200 reply without cookies.
        if ((responseCode != 302) && (cookies.length() == 0)) {
            FirstConnection = true;
        }
        return cookies;
    }

    /**
     * Returns "" unless the status is 200 or 301 and the connection was not cancelled. Only the
     * part of the URL before the query is printed. Read errors are swallowed, but an IOException
     * from closing in finally reaches the caller.
     */
    public static String getSourceFromUrl(String url, String cookie, boolean mobi) throws IOException {
        final char[] finder = new char[]{'n', 'a', 'm', 'e', '=', 'u', 's', 'e', 'r', '_', 'n', 'a', 'm', 'e'};
        // vaicājumā var būt parole, tāpēc drukājam tikai adresi
        int query = url.indexOf('?');
        System.out.println((query < 0 ? url : url.substring(0, query)) + " at " + System.currentTimeMillis());
        HttpConnection url_ = null;
        InputStream is = null;
        String ourStringBuffer = "";

        try {
            url_ = (HttpConnection) Connector.open(url);
            url_.setRequestMethod(HttpConnection.GET);

            if (cookie.length() > 0) {
                url_.setRequestProperty("Cookie", cookie);
            }

            url_.setRequestProperty("Accept", "text/html");
            url_.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.118 Safari/537.36");
            url_.setRequestProperty("Connection", "Close");

            int responseCode = url_.getResponseCode();
            System.out.println("Response code: " + responseCode);

            if (!((responseCode == 200) || (responseCode == 301))) {
                return ourStringBuffer;
            }

            if (CancelConnection) {
                return ourStringBuffer;
            }

            StringBuffer sb = new StringBuffer();
            is = url_.openDataInputStream();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            int chr, index = 0, find = 0;

            // There are three read modes. With a cookie and not mobi, it returns text after the
            // user-name marker. With mobi, it returns the first 256 characters. Otherwise it reads
            // the whole body until end of stream or cancellation.
            if ((cookie.length() > 0) && !mobi) {
                // meklējam name=user_name un nolasām līdz otrajam '>' (ne vairāk kā 100 zīmes)
                chr = 0;
                while (!CancelConnection) {
                    chr = isr.read();

                    if (chr == -1) {
                        break;
                    }

                    // find counts how many characters of the marker match in a row and is set to
                    // -1 once the whole marker has matched.
                    if ((finder[find]) == chr) {
                        find++;
                        if (find == finder.length) {
                            find = -1;
                            break;
                        }
                    } else {
                        find = 0;
                    }
                }

                // If the marker is not found before end of stream or cancellation, the result is
                // "".
                if (find != -1) {
                    return ourStringBuffer;
                }

                int closing = 0;
                // Reads at most 100 characters and stops right after the second '>'. Both '>'
                // characters are kept, because each is appended before the next check.
                while (index < 100 && (chr != '>' || ++closing <= 1)) {
                    chr = isr.read();
                    if (chr == -1) {
                        break;
                    }
                    sb.append((char) chr);
                    index++;
                }
            } else {
                if (mobi) {
                    for (index = 0; index < 256; index++) {
                        chr = isr.read();
                        if (chr == -1) {
                            break;
                        }
                        sb.append((char) chr);
                    }
                } else {
                    while (!CancelConnection) {
                        chr = isr.read();
                        if (chr == -1) {
                            break;
                        }
                        sb.append((char) chr);
                    }
                }
            }

            ourStringBuffer = sb.toString();
            sb = null;
            isr = null;
        } catch (Exception ex) {
        } finally {
            if (is != null) {
                is.close();
            }

            if (url_ != null) {
                url_.close();
            }
        }
        return ourStringBuffer;
    }

    /**
     * Sends a GET request, adding the cookie if there is one, and reads only the status code. All
     * exceptions are swallowed.
     */
    private static void ExecuteUrl(String url, String cookie) {
        try {
            HttpConnection url_ = null;
            url_ = (HttpConnection) Connector.open(url);

            if (!CancelConnection) {
                if (cookie.length() > 0) {
                    url_.setRequestProperty("Cookie", cookie);
                }
                url_.setRequestMethod(HttpConnection.GET);
                if (!CancelConnection) {
                    url_.getResponseCode();
                }
            }

            if (url_ != null) {
                url_.close();
                url_ = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Skips past the third "|||" and takes the text up to the next double quote as the id. The
     * session cookie contains user_sess in hex, for example 255 gives "ff".
     */
    public static String SpokiEmailConfirm(String sbuford, int user_sess) {
        String ourStringBuffer = "";
        String Delim = "|||", spok_session = "SPOKISESSID=lv-ea" + Integer.toHexString(user_sess) + "spelesspoki";
        int indx0 = sbuford.indexOf(Delim);
        sbuford = sbuford.substring(indx0 + Delim.length());
        indx0 = sbuford.indexOf(Delim);
        sbuford = sbuford.substring(indx0 + Delim.length());
        indx0 = sbuford.indexOf(Delim);
        sbuford = sbuford.substring(indx0 + Delim.length());
        indx0 = sbuford.indexOf("\"");

        String kx = sbuford.substring(0, indx0);
        String url = "http://spoki.tvnet.lv/regEmailValidate.php?a=1&id=" + kx + "&return=http://spokuspeles.tvnet.lv/";
        try {
            ourStringBuffer = getSourceFromUrl(url, spok_session, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ourStringBuffer;
    }

    /**
     * URL-encodes each field as UTF-8 and adds the MD5 hex of the name plus a fixed suffix. It
     * fetches with no cookie and not mobi, so the whole body is returned, or "" on error.
     */
    public static String TrySpokiRegister(String user_name, String user_pws, String user_pwsc, String user_mail) {
        String ourStringBuffer = "";
        try {
            String md5Hash = GetMD5(user_name + "SALT_PLACEHOLDER");
            String url = "http://spoki.tvnet.lv/ajaxLoginRegister.php?mode=register&language=" + A_lng.CurrentLanguage
                    + "&username=" + URLEncoder.encode(user_name, "UTF-8")
                    + "&password=" + URLEncoder.encode(user_pws, "UTF-8")
                    + "&password2=" + URLEncoder.encode(user_pwsc, "UTF-8")
                    + "&email=" + URLEncoder.encode(user_mail, "UTF-8")
                    + "&ismobile=" + md5Hash;
            ourStringBuffer = getSourceFromUrl(url, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ourStringBuffer;
    }

    /**
     * Returns -1 when cancelled or when the post reply is "!", and -2 when the post returned no
     * cookies. It returns 0 when the temporary password page is empty or cannot be parsed, or on
     * any exception. It returns 1 after setting login_nick and login_pass. Progress is reported
     * through frm_login as "xcmd_SetProgress_N|".
     */
    public static int TrySpokiLogin(String user_name, String user_pws, int user_sess) {
        String dataString = "", resp0, resp4, resp5, cookie1, cookie2;
        int indx0;
        int ret = -1;
        StringBuffer strBuffDataString = new StringBuffer();
        String ourStringBuffer = "";
        A_ZoleClient.frm_login.append("xcmd_SetProgress_0|");
        try {
            System.out.println(A_lng.t_113);
            String spok_session = "SPOKISESSID=lv-ea" + Integer.toHexString(user_sess) + "spelesspoki";
            dataString = "txtUserName=" + URLEncoder.encode(user_name, "UTF-8") + "&txtPwd=" + URLEncoder.encode(user_pws, "UTF-8") + "&task=&currentPage=http%3A%2F%2Fmspoki.tvnet.lv%2F&remember=0&isLMT=1";
            strBuffDataString.append(dataString);
                        
            // Cleared first so that only this attempt's postData result decides which messages
            // appear below.
            FirstConnection = false;
            try{
                ourStringBuffer = postData(strBuffDataString, "http://spoki.tvnet.lv/doLogin.php?referer=http://mspoki.tvnet.lv/ienakt", spok_session);
            } catch( Exception ex){
                
            }

            A_ZoleClient.frm_login.append("xcmd_SetProgress_8|");
            if (CancelConnection) {                
                return ret;
            }

            if (FirstConnection) {
                A_ZoleClient.frm_login.append(A_lng.t_114);
            }

            // No cookies came back. The message shown depends on whether postData saw a
            // non-redirect reply.
            if (ourStringBuffer.length() < 1) {
                if (FirstConnection) {
                    A_ZoleClient.frm_login.append(A_lng.t_115);
                } else {
                    A_ZoleClient.frm_login.append(A_lng.t_116);
                    getSourceFromUrl("http://spokuspeles.tvnet.lv/games/trialCheck.php?nick=" + A_ZoleClient.login_nick, "", true);
                }
                
                A_ZoleClient.frm_login.append("xcmd_SetProgress_100|");
                return -2;
            }

            resp0 = ourStringBuffer;
            if (resp0.equals("!")) {
                return ret;
            }
            // Pieregistreejam cookie, ja tads nav
            if (resp0.indexOf("rem_username=") < 0) {
                // resp0 already ends with "; " from postData, so appending gives, for example,
                // "a=1; rem_username=bob".
                cookie1 = resp0 + "rem_username=" + user_name;
            } else {
                cookie1 = resp0;
            }

            // Steps 2 to 5 reuse this combined cookie: the session id, the isLMT flag and the
            // server cookies.
            cookie2 = spok_session + "; isLMT=1; " + cookie1;

            // 2. autorizejamies ari mobilaja versija
            System.out.println("[2] Autorizēju mobilo ierīci...\n");
            getSourceFromUrl("http://mspoki.tvnet.lv/doLogin.php?referer=http://mspoki.tvnet.lv/ienakt", cookie2, false);
            A_ZoleClient.frm_login.append("xcmd_SetProgress_17|");

            if (CancelConnection) {                
                return ret;
            }

            // 3. registrejam ari tiesaistes versiju
            System.out.println("[3] Reģistrēju niku tiešsaistei...\n");
            getSourceFromUrl("http://spoki.tvnet.lv/pasm_autologin.php?referer=http://mspoki.tvnet.lv/ienakt", cookie2, false);
            A_ZoleClient.frm_login.append("xcmd_SetProgress_25|");
            if (CancelConnection) {                
                return ret;
            }

            // 4. autorizejam transakciju
            System.out.println("[4] Autorizēju transakciju...\n");
            resp4 = getSourceFromUrl("http://spokuspeles.tvnet.lv/games/?usg=online_sahs_play&iid=1&spid=7&referer=http://spoki.tvnet.lv/pasm_autologin.php", cookie2, false);
            A_ZoleClient.frm_login.append("xcmd_SetProgress_36|");
            System.out.println("resp4:" + resp4.length() + "!");

            // 5. nolasam pagaidu paroli
            System.out.println("[5] Nolasu pagaidu paroli...\n");
            if (CancelConnection) {
                
                return ret;
            }
            
            resp5 = getSourceFromUrl("http://spokuspeles.tvnet.lv/games/?usg=online_sahs_play&iid=1&spid=7?referer=http://spokuspeles.tvnet.lv/games/?usg=online_sahs_play&iid=1&spid=7",
                    cookie2,false);
            A_ZoleClient.frm_login.append("xcmd_SetProgress_45|");
            System.out.println("resp5:" + resp5.length() + "!");

            if (resp5.length() < 1) {
                A_ZoleClient.frm_login.append(A_lng.t_117);                
                getSourceFromUrl("http://spokuspeles.tvnet.lv/games/trialCheck.php?nick=" + A_ZoleClient.login_nick, "", true);
                A_ZoleClient.frm_login.append("xcmd_SetProgress_100|");
                return 0;
            }

            // Drops everything up to the first apostrophe. The nick is then the text up to the
            // next apostrophe, for example "x'bob'..." gives "bob".
            indx0 = resp5.indexOf("'");
            resp5 = resp5.substring(indx0 + 1);

            if (CancelConnection) {
                
                return ret;
            }

            // 6. nolasam niku
            indx0 = resp5.indexOf("'");
            A_ZoleClient.login_nick = resp5.substring(0, indx0);

            // nolasam pagaidu paroli no lauka autoparole
            indx0 = resp5.indexOf("name=autoparole");
            if (indx0 < 0) {
                return 0;
            }
            // The marker is 15 characters long, so skipping 23 also skips the next 8 characters
            // before the value. The value runs up to the next apostrophe.
            resp5 = resp5.substring(indx0 + 23);

            indx0 = resp5.indexOf("'");
            A_ZoleClient.login_pass = resp5.substring(0, indx0);

            getSourceFromUrl("http://spokuspeles.tvnet.lv/games/trialCheck.php?nick=" + A_ZoleClient.login_nick, "", true);
            A_ZoleClient.frm_login.append("xcmd_SetProgress_53|");

            System.out.println("HTTP auth done at: " + System.currentTimeMillis());
            return 1;
        } catch (Exception ex) {
            return 0;
        }
    }
}
