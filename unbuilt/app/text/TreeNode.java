/*
 * Named nodes form a tree in which each child list is linked through prevSibling and nextSibling,
 * with firstChild and lastChild at its ends. navigateTokens and navigateCursor each consume one
 * token per level and recurse into the node they pick. A token selects a sibling, the parent, the
 * first child, or a child by name with an optional bracket suffix. The suffix counts matches
 * either from the front or from the end, and the chosen node's index is overwritten. getPath and
 * getDisplayPath rebuild a node's path by recursing up through parent.
 */
package app.text;

import textutil.PathJoiner;

import java.util.StringTokenizer;

import stringutil.StreamHelper;

/**
 * A named node linked to its parent, its siblings and its children,
 * which can be located by path tokens.
 */
public class TreeNode extends BaseReader {

	/**
	 * Navigation assumes lastChild is set whenever firstChild is, and that each child's parent
	 * points back to this node.
	 */
	public TreeNode prevSibling;
	public TreeNode nextSibling;
	public TreeNode firstChild;
	public TreeNode lastChild;
	public TreeNode parent;
	/**
	 * Bound for suffix range checks; it counts all children, not only those with a given name.
	 */
	public int childCount;
	public StringBuffer text = new StringBuffer();
	public int slot;

	public String name = "";

	public int index = 0;  // set from a [n] suffix during navigation
	public int startIndex;
	public int position = 0;

	public int originalIndex;

	/**
	 * Creates a new TreeNode.
	 */
	public TreeNode() {
		this.childCount = 0;
	}

	/**
	 * Builds the value digit by digit, so "42" gives 4 and then 4*10+2=42; an empty string gives
	 * 0, and long digit strings overflow int and wrap.
	 */
	public static int parseDigits(String value) {
		int result = 0;
		for (int i = 0; i < value.length(); i++) {
			result *= 10;
			result += (value.charAt(i) - 0x30);
		}
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

    public String getName() {
	    return this.name;
    }

	/**
	 * Recursively prefixes the parent's path, then adds this node's name, or its index rendered by
	 * PathJoiner.appendInt when the name is empty; no separator is added here.
	 */
	public String getPath() {
		TreeNode parentNode = this.parent;
		return StreamHelper.joinBuilder(parentNode != null ? parentNode.getPath() : "", "")
			.append(this.name.length() > 0 ? this.name : PathJoiner.appendInt(new StringBuilder(""), this.index, "")).toString();
	}

    /**
     * Built like getPath, except that a name equal to one fixed StringDecoder string contributes
     * nothing and other names go through PathJoiner.appendText.
     */
    public String getDisplayPath() {
	    TreeNode parentNode = this.parent;
	    return StreamHelper.startBuilder(parentNode != null ? parentNode.getDisplayPath() : "")
		    .append(this.name.length() > 0
			    ? this.name.equals(StringDecoder.xorDecode("", 0, 4, 91)) ? "" : PathJoiner.appendText(new StringBuilder(""), this.name, "")
			    : PathJoiner.appendInt(new StringBuilder(""), this.index, ""))
		    .toString();
    }

	/**
	 * An empty string counts as numeric, and parseDigits then yields 0.
	 */
	public static boolean isNumeric(String name) {
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (!Character.isDigit(ch)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the text that is contained within this node.
	 *
	 * @return The resulting value.
	 */
	public String getText() {
		return this.text.toString();
	}

	/**
	 * startIndex and originalIndex both start at pIndex; index stays 0 until navigation sets it.
	 */
	public TreeNode(TreeNode p_parent, String p_name, int pIndex)
	{
		this.name = p_name;
		this.parent = p_parent;
		this.startIndex = pIndex;
		this.originalIndex = pIndex;
	}

    /**
     * An empty value matches every node, so the position alone decides when the name part is
     * empty; otherwise names compare case-insensitively.
     */
    public boolean matchesName(String value) {
	    if (value.length() != 0 && !value.equals("")) {
		    return this.name.equalsIgnoreCase(value);
	    }
	    return true;
    }

	/**
	 * Follows the path tokens from this node and returns the node reached, or null.
	 *
	 * @param st                  The tokens.
	 * @param firstMatchSelf      Whether this node itself may match the first token.
	 * @param useOneBasedIndexNum Whether a numeric index is shifted by one.
	 */
	public TreeNode navigateTokens(StringTokenizer st, boolean firstMatchSelf, boolean useOneBasedIndexNum) {
		TreeNode currentElement = this;
		// Consumes exactly one token for this level; an exhausted tokenizer throws
		// NoSuchElementException.
		String buf = st.nextToken();

		if ("".equals(buf)) {
			currentElement = this;
		} else if (!"".equals(buf)
			&& !StringDecoder.xorDecode("", 4, 8, 92).equals(buf) && !"".equals(buf)) {
			// Two fixed tokens step to the next sibling and two others to the previous one; either
			// step yields null at the end of the list.
			if (StringDecoder.xorDecode("", 12, 6, 18).equals(buf)
				|| StringDecoder.xorDecode("", 18, 23, 55).equals(buf)) {
				currentElement = this.nextSibling;
			} else if (StringDecoder.xorDecode("", 41, 6, 44).equals(buf)
				|| StringDecoder.xorDecode("", 47, 23, 41).equals(buf)) {
				currentElement = this.prevSibling;
			} else if (StringDecoder.xorDecode("", 70, 6, 39).equals(buf)) {
				TreeNode childNode = this;
				while (true) {
					childNode = childNode.nextSibling;
					if (childNode == null) {
                        break;
                    }
					currentElement = childNode;
				}
			} else if (StringDecoder.xorDecode("", 76, 11, 14).equals(buf) || "".equals(buf)) {
				currentElement = this.firstChild;
			} else {
				// subbuf is a one-element holder that starts empty and receives any suffix text
				// from stripIndex, while buf keeps the name part.
				String[] subbuf = { "" };
                buf = stripIndex(buf, subbuf);
                String numberedNode = subbuf[0];
                if (numberedNode.length() > 0 && this.firstChild != null) {
                    if (isNumeric(numberedNode)) {
                        // The suffix counts matching children from 1, or from 0 when
                        // useOneBasedIndexNum adds one. For children a, b, a and token a with
                        // suffix 2 and no shift, the count drops at the first and third child, so
                        // the third is selected.
                        int correctPosition = parseDigits(numberedNode);
                        if (useOneBasedIndexNum) {
                            correctPosition++;
                        }
                        // With firstMatchSelf, only position 1 gets past this check, and it leaves
                        // null for the final check, which may restore this node.
                        if (correctPosition >= 1 && correctPosition <= this.childCount) {
                            if (firstMatchSelf) {
                                if (correctPosition == 1) {
                                    currentElement = null;
                                } else {
                                    return null;
                                }
                            } else {
                                currentElement = null;
                                for (TreeNode childNode = this.firstChild; childNode != null; childNode = childNode.nextSibling) {
                                    if (childNode.matchesName(buf)) {
                                        correctPosition--;
                                    }
                                    if (correctPosition == 0) {
                                        currentElement = childNode;
                                        break;
                                    }
                                }
                                // set the index
                                if (currentElement != null) {
                                    // Stores the suffix as written, without the one-based shift.
                                    currentElement.index = parseDigits(numberedNode);
                                }
                            }
                        } else {
                            return null;
                        }
                    } else {
                        // A non-numeric suffix must begin with one fixed prefix and may end with a
                        // dash and a count from the end.
                        if (numberedNode.startsWith(StringDecoder.xorDecode("", 87, 6, 37)) == false) {
                            return null;
                        }
                        int num = 0;
                        int ix = numberedNode.indexOf('-');
                        if (ix > -1) {
                            numberedNode = numberedNode.substring(ix + 1).trim();
                            if (isNumeric(numberedNode) == false) {
                                return null;
                            } else {
                                num = parseDigits(numberedNode);
                            }
                        }

                        // reverse order
                        int rix;
                        // Walks back from lastChild past num matching children: for a, b, a with
                        // num 1 it skips the last a and selects the first, and index becomes 3 - 1
                        // = 2.
                        currentElement = this.lastChild;
                        rix = currentElement.parent.childCount - num;
                    OUTER:
                        {
                            // Breaking the labelled block keeps the node found; running off the
                            // list leaves null.
                            while (currentElement != null) {
                                if (currentElement.matchesName(buf)) {
                                    if (num == 0) {
                                        break OUTER;
                                    }
                                    num--;
                                }
                                currentElement = currentElement.prevSibling;
                            }
                        }
                        if (currentElement != null) {
                            currentElement.index = rix;
                        }
                    }
                } else if (firstMatchSelf) {
                    // Without a suffix, a first step may match this node itself, while later steps
                    // take the first child whose name matches.
                    currentElement = matchesName(buf) ? this : null;
                } else {
                    currentElement = null;
                    TreeNode childNode = this.firstChild;
                    while (childNode != null) {
                        if (childNode.matchesName(buf)) {
                            currentElement = childNode;
                            break;
                        }
                        childNode = childNode.nextSibling;
                    }
                }
			}
		} else {
			// The one remaining token value moves to the parent, which is null at the root.
			currentElement = this.parent;
		}

		// A matching name overrides any choice made above, including null from a failed suffix.
		if (firstMatchSelf && this.matchesName(buf)) {
			currentElement = this;
		}

		// Later tokens always search children; a null step ends the walk with null even if tokens
		// remain.
		if (st.hasMoreTokens() && currentElement != null) {
			return currentElement.navigateTokens(st, false, useOneBasedIndexNum);
		} else {
			return currentElement;
		}
	}

	/**
	 * Returns the token's name part with escape backslashes removed; callers preset subbuf[0] to
	 * an empty string before the call.
	 */
	public static String stripIndex(String buf, String[] subbuf) {
        if (buf.contains("")) {
            StringBuffer bufb = new StringBuffer();
            for (int i = 0; i < buf.length(); i++) {
                char ch = buf.charAt(i);
                // A backslash before [, ] or another backslash is dropped and the next character
                // is kept literally, with ++i skipping it so it is not read as a bracket.
                if (ch == '\\' && i + 1 < buf.length()) {
                    char cn = buf.charAt(i + 1);
                    if (cn == '[' || cn == ']' || cn == '\\') {
                        bufb.append(buf.charAt(++i));
                        continue;
                    }
                }
                if (ch == '[') {
                    int ix = buf.indexOf("", i);
                    if (ix > i) {
                        subbuf[0] = buf.substring(i + 1, ix);
                        break;
                    }
                }
                bufb.append(ch);
            }
            buf = bufb.toString();
        } else if (buf.contains("")) {
            int ix = buf.indexOf("");
            int end = buf.indexOf("", ix);
            if (end > ix) {
                subbuf[0] = buf.substring(ix + 1, end);
                buf = buf.substring(0, ix);
            }
        }
		return buf;
	}

	/**
	 * Returns the first child whose name matches case-insensitively, the first child for an empty
	 * name, or null when there is no match.
	 */
	public TreeNode findChild(String pName) {
		TreeNode childNode = this.firstChild;
		while (childNode != null) {
			if (childNode.matchesName(pName)) {
				return childNode;
			}
			childNode = childNode.nextSibling;
		}
		return null;
	}

	/**
	 * Walks like navigateTokens but reads from a TokenCursor and never matches this node itself;
	 * each step advances curs.position by one, leaving the cursor after the last token used.
	 */
	public TreeNode navigateCursor(TokenCursor curs) {
		TreeNode currentElement = this;
		String buf = null;
		if (curs.tokens != null && curs.hasMore()) {
			buf = curs.tokens.get(curs.position++);
		}
		if ("".equals(buf) || "".equals(buf)) {
			currentElement = this;
		} else if ("".equals(buf)) {
			currentElement = null;
		} else {
			String[] subbuf = { "" };
			buf = stripIndex(buf, subbuf);
			String numberedNode = subbuf[0];
			if (numberedNode.length() > 0 && this.firstChild != null) {
				if (isNumeric(numberedNode)) {
					int correctPosition = parseDigits(numberedNode);
					// Here the suffix is zero-based, from 0 to childCount - 1, and the match that
					// drives the count below zero is chosen: for a, b, a with suffix 1 it is the
					// third child.
					if (correctPosition < 0 || correctPosition >= this.childCount) {
						return null;
					}
					currentElement = null;
					for (TreeNode childNode = this.firstChild; childNode != null; childNode = childNode.nextSibling) {
						if (childNode.matchesName(buf)) {
							correctPosition--;
						}
						if (correctPosition < 0) {
							currentElement = childNode;
							break;
						}
					}
					// set the index
					if (currentElement != null) {
						currentElement.index = parseDigits(numberedNode);
					}
				} else {
					if (numberedNode.startsWith(StringDecoder.xorDecode("", 93, 6, 61)) == false) {
						return null;
					}
					int num = 0;
					int ix = numberedNode.indexOf("");
					if (ix > -1) {
						numberedNode = numberedNode.substring(ix + 1).trim();
						if (isNumeric(numberedNode)) {
							num = parseDigits(numberedNode);
						} else {
							return null;
						}
					}

					// reverse order
					int rix;
					// Counts back from the end as navigateTokens does and stores childCount - num
					// as the index.
					currentElement = this.lastChild;
					rix = currentElement.parent.childCount - num;
				OUTER:
					{
						while (currentElement != null) {
							if (currentElement.matchesName(buf)) {
								if (num == 0) {
									break OUTER;
								}
								num--;
							}
							currentElement = currentElement.prevSibling;
						}
					}
					if (currentElement != null) {
						currentElement.index = rix;
					}
				}
			} else {
				currentElement = null;
				TreeNode childNode = this.firstChild;
				while (childNode != null) {
					if (childNode.matchesName(buf)) {
						currentElement = childNode;
						break;
					}
					childNode = childNode.nextSibling;
				}
			}
		}

		// Recursion stops when the cursor is exhausted or a step finds nothing.
		if (curs.hasMore() && currentElement != null) {
			return currentElement.navigateCursor(curs);
		} else {
			return currentElement;
		}
	}
}
