package app.text;

import java.util.Enumeration;

public class Tokenizer implements Enumeration
   {
    public char maxDelimChar;
    public boolean skipDelimiters;
    public int currentPosition;
    public int nextPosition;
    public String input;
    public int maxPosition;
    public String delimiters;
    public boolean returnDelims;
    public boolean handleQuotes;

    public Tokenizer()
      {
        this.skipDelimiters = true;
        reset();
      }

    @Override
    public boolean hasMoreElements()
      {
        return hasMoreTokens();
      }

    @Override
    public Object nextElement()
      {
        return nextToken();
      }


    public boolean hasMoreTokens()
      {
        this.nextPosition = skipDelimiters(this.currentPosition);
        return this.nextPosition < this.maxPosition;
      }

    public String nextToken()
      {
        int start;
        if ((start = this.nextPosition) < 0)
          {
            start = skipDelimiters(this.currentPosition);
          }
        this.currentPosition = start;
        this.nextPosition = -1;
        if (start >= this.maxPosition)
          {
            return "";
          }
        else
          {
            int end = start;
            outerLoop: for (; end < this.maxPosition; ++end)
              {
                char ch = this.input.charAt(end);
                if (this.handleQuotes && (ch == '"' || ch == '\''))
                  {
                    // Skip over a quoted section, honouring backslash escapes
                    char current = this.input.charAt(end);
                    while (true)
                      {
                        ++end;
                        if (end < this.maxPosition)
                          {
                            char next = this.input.charAt(end);
                            if (next == '\\')
                              {
                                ++end;
                                continue;
                              }
                            if (next != current)
                              {
                                continue;
                              }
                            // end stays on the closing quote; the outer loop steps past it
                          }
                        if (end >= this.maxPosition)
                          {
                            break outerLoop;
                          }
                        break;
                      }
                  }
                if (ch <= this.maxDelimChar && this.delimiters.indexOf((int)ch) >= 0)
                  {
                    break;
                  }
              }

            if (this.returnDelims && start == end)
              {
                char ch = this.input.charAt(end);
                if (ch <= this.maxDelimChar && this.delimiters.indexOf((int)ch) >= 0)
                  {
                    ++end;
                  }
              }

            this.currentPosition = end;
            if (!this.skipDelimiters)
              {
                this.currentPosition = end + 1;
                return this.input.substring(start, end);
              }
            return this.input.substring(start, end);
          }
      }

    public void reset()
      {
        this.input = "";
        this.currentPosition = 0;
        this.nextPosition = -1;
        this.maxPosition = 0;
        this.delimiters = ChallengeUtils.xorDecode("",0,5,18);
        this.returnDelims = false;
        this.skipDelimiters = true;
        this.handleQuotes = false;
      }

    public final void computeMaxChar()
      {
        if (this.delimiters == null)
          {
            this.maxDelimChar = '\u0000';
          }
        else
          {
            char maxChar = '\u0000';

            for (int i = 0; i < this.delimiters.length(); ++i)
              {
                char ch = this.delimiters.charAt(i);
                if (maxChar < ch)
                  {
                    maxChar = ch;
                  }
              }

            this.maxDelimChar = maxChar;
          }
      }

    public Tokenizer(String string, String delimiters, boolean returnDelims)
      {
        this.currentPosition = 0;
        this.nextPosition = -1;
        this.input = string;
        this.maxPosition = string.length();
        this.delimiters = delimiters;
        this.returnDelims = returnDelims;
        computeMaxChar();
        this.skipDelimiters = true;
        this.handleQuotes = false;
      }

    public void setString(String str, String delimiters)
      {
        this.currentPosition = 0;
        this.nextPosition = -1;
        this.input = str;
        this.maxPosition = str.length();
        this.delimiters = delimiters;
        this.returnDelims = false;
        computeMaxChar();
      }

    public final int skipDelimiters(int startPos)
      {
        if (this.delimiters == null)
          {
            this.delimiters = "";
          }
        if (!this.skipDelimiters)
          {
            return startPos;
          }
        else
          {
            while (!this.returnDelims && startPos < this.maxPosition)
              {
                char c;
                if ((c = this.input.charAt(startPos)) > this.maxDelimChar || this.delimiters.indexOf(c) < 0)
                  {
                    return startPos;
                  }
                ++startPos;
              }
            return startPos;
          }
      }
   }
