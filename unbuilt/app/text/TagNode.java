/*
 * Represents one node of a parsed XML tree. Each node is linked to its parent, its first and last
 * children and its neighbouring siblings, and carries a parsed name, namespace and attribute lists
 * and optional text. select walks the tree one path token at a time: each call takes a token from
 * a TagScanner, resolves it to a parent, a sibling, a child or a named child filtered by a
 * predicate, and then recurses on the result with the remaining tokens. Name matching, namespace
 * lookup up the parent chain and attribute tests support that walk.
 */
package app.text;

import java.util.Vector;

/**
 * XML node.
 */
public class TagNode extends BaseReader {

	public TagNode parent;
	public int type;
	public int position;

	public ParsedToken name;
	/**
	 * Holds BnfSite entries whose head is read as a prefix and whose tail as a URI by
	 * lookupNamespace.
	 */
	public Vector namespaces;
	/**
	 * Holds NamedParameter entries that hasAttribute scans by prefix, name and value.
	 */
	public Vector attributes;

	/**
	 * Stays null until appendText first runs; getText maps null to an empty string.
	 */
	public StringBuilder text;
	
	public TagNode firstChild;
	public TagNode lastChild;
	public TagNode nextSibling;
	public TagNode previousSibling;

	/**
	 * select rejects a numeric position above this count before it scans any children, so the
	 * count must stay in step with the sibling links.
	 */
	public int childCount;

	/**
	 * Scratch list that select refills for positional predicates without a name; it reflects only
	 * the latest such call.
	 */
	public Vector childCache;

	//============================================================================================================================
	//============================================================================================================================
	//============================================================================================================================

	public TagNode() {
		super();
		namespaces = new Vector();
		attributes = new Vector();
		// A fresh node gets non-null collections and a non-null name, so matching and lookup can
		// run on it without null checks.
		name = new ParsedToken();
	}
	
	//============================================================================================================================

	public static boolean isNumeric(String str) {
		// An empty string passes because the loop never runs, and toInt then yields 0.
		for (int i = 0; i < str.length(); i++) {
			if(!Character.isDigit(str.charAt(i))) return false;
		}
		return true;
	}

	//============================================================================================================================

	public static int toInt(String str) {
		// Accumulates base-10 digits, e.g. "42" gives 0*10+4=4 and then 4*10+2=42; callers test
		// isNumeric first because any other character would be folded in as its offset from '0'.
		int num = 0;
		for (int i = 0; i < str.length(); i++) {
			num *= 10;
			num += str.charAt(i) - 48;
		}
		return num;
	}

	//============================================================================================================================

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	//============================================================================================================================
	
	public boolean isElement() {
		// Nodes of the EmptyRecord subtype count as non-elements, and select skips them when
		// elementsOnly is set.
		return (this instanceof EmptyRecord) == false;
	}

	//============================================================================================================================

	public String getPath() {
		// Builds the path recursively from the root down, placing each node's name description
		// after those of its ancestors.
		String path = (parent != null) ? parent.getPath() : "";
		path += "";
		path += name.description;
		return path;
	}

	//============================================================================================================================

	public String lookupNamespace(String prefixOrUri) {
		String prefix;
		String uri;
		BnfSite nsp;

		// Each declaration on this node is matched by either its prefix or its URI before the
		// parent is asked, so the nearest declaration wins; an empty result means nothing matched
		// up to the root.
		for (int i = 0; i < namespaces.size(); i++) {
			nsp = (BnfSite) namespaces.get(i);
			prefix = nsp.head;
			uri = nsp.tail;
			if (prefix.equals(prefixOrUri) || uri.equals(prefixOrUri)) return uri;
		}

		if (parent != null) return parent.lookupNamespace(prefixOrUri);
		return "";
	}

	//============================================================================================================================

	public boolean matchesName(String nameSelector) {
		if (nameSelector.length() == 0) return true;
		if (nameSelector.equals("")) return true;
		// Comparisons ignore case and try the full description first, then the bare name, then the
		// label joined to the name.
		if (name.description.equalsIgnoreCase(nameSelector)) return true;
		if (name.name.equalsIgnoreCase(nameSelector)) return true;

		String nameDescr;
		nameDescr = name.name;

		if (name.label.length() > 0 && name.label.endsWith("") == false) {
			nameDescr = "" + nameDescr;
		}
		if (nameSelector.equalsIgnoreCase(name.label + nameDescr)) return true;
		return false;
	}

	//============================================================================================================================
	
	public String getText() {
		return (text == null) ? "" : text.toString();
	}

	//============================================================================================================================
	//============================================================================================================================
	//============================================================================================================================

	public TagNode(TagNode parent, ParsedToken name, Vector attributes, Vector namespaces, int rindex, int type) {
		// The given vectors and name are adopted by reference, so they become this node's own
		// collections; the child links and position keep their defaults.
		super();
		this.parent = parent;
		this.name = name;
		this.attributes = attributes;
		this.namespaces = namespaces;
		this.type = type;
	}

	//============================================================================================================================
	
	public TagNode select(TagScanner tk, boolean start, boolean namespace, boolean elementsOnly) {

		String currentSelector;
		TagNode foundNodes = null;
		String predicates;
		int pos1;
		int pos2;
		int number;
		String tmpStr;
		String tmpStr2;
		TagNode tmpNode;

		// Each call consumes exactly one token, and the recursive call at the end consumes the
		// rest.
		currentSelector = tk.nextToken();

		// Axis tokens map straight to a neighbouring node with no name test and no predicate.
		if (currentSelector.equals("")) {
			foundNodes = this;
		} else
			if (currentSelector.equals("") || currentSelector.equals(StringCodec.decode("", 0, 8, 21)) || currentSelector.equals("")) {
				foundNodes = parent;
			} else
				if (currentSelector.equals(StringCodec.decode("", 8, 6, 98)) || currentSelector.equals(StringCodec.decode("", 14, 23, 62))) {
					foundNodes = nextSibling;
				} else
					if (currentSelector.equals(StringCodec.decode("", 37, 6, 0)) || currentSelector.equals(StringCodec.decode("", 43, 23, 8))) {
						foundNodes = previousSibling;
					} else
						if (currentSelector.equals(StringCodec.decode("", 66, 6, 75))) {
							// Walks forward to the final sibling; if this node is already the last
							// one, it is returned itself.
							tmpNode = this;
							while (tmpNode.nextSibling != null)
								tmpNode = tmpNode.nextSibling;
							foundNodes = tmpNode;
						} else
							if (currentSelector.equals(StringCodec.decode("", 72, 11, 61)) || currentSelector.equals("")) {
								foundNodes = firstChild;
							} else {
								// extract conditional part of the selector
								predicates = "";
								// Any predicate text after the opening separator is split off the
								// name part and cut at the closing delimiter.
								pos1 = currentSelector.indexOf("");
								if (pos1 > -1) {
									predicates = currentSelector.substring(pos1 + 1, currentSelector.indexOf("", pos1)).trim();
									currentSelector = currentSelector.substring(0, pos1).trim();
								}
								// translate namespace-prefix to namespace-URI
								if (namespace) {
									// With namespace on, a prefix before the separator is replaced
									// by the URI that lookupNamespace finds, so names are compared
									// in URI form.
									pos2 = currentSelector.indexOf("");
									if (pos2 != -1) {
										tmpStr = currentSelector.substring(0, pos2).trim();
										tmpStr = lookupNamespace(tmpStr);
										if (tmpStr.length() == 0) return null; // namespace prefix cannot be resolved
										if (tmpStr.endsWith("") == false) tmpStr += "";
										currentSelector = tmpStr + currentSelector.substring(pos2 + 1).trim();
									}
								}
								// On the start call the token tests this node itself rather than
								// its children, and a mismatch ends the whole selection.
								if (start && currentSelector.length() > 0 && !matchesName(currentSelector)) {
									return null; // condition not met
								}
								// Predicates are evaluated only when there are children to scan or
								// the node tests itself; otherwise foundNodes stays null and the
								// selection yields null.
								if (predicates.length() > 0 && (null != firstChild || start)) {
									if (isNumeric(predicates)) {
										// A plain number is a 1-based position, e.g. 2 picks the
										// second qualifying child.
										number = toInt(predicates);
										// On the start node a position can hold only when it is 1,
										// because the node stands alone.
										if (firstChild == null && start) {
											if (number == 1) {
												foundNodes = null; // condition met
											} else {
												return null;
											}
										} else {
											// Positions outside 1..childCount fail before any
											// scan.
											if (number < 1 || number > childCount) {
												return null;
											}
											if (start) {
												if (number == 1) {
													foundNodes = null; // condition met
												} else {
													return null;
												}
											} else {
												// Without a name, the position indexes all children,
												// or only elements when elementsOnly is set; e.g.
												// with children A, a non-element and B, position 2
												// gives B.
												if (currentSelector.length() == 0) {
													{ // built on each call: elementsOnly and the children may differ from the last one
														childCache = new Vector(childCount);

														tmpNode = firstChild;
														while (tmpNode != null) {
															if (elementsOnly) {
																if (tmpNode.isElement()) childCache.add(tmpNode);
															} else {
																childCache.add(tmpNode);
															}
															tmpNode = tmpNode.nextSibling;
														} // while
													} // cache built
													if (number > childCache.size()) {
														return null;
													}
													foundNodes = (TagNode) childCache.get(number - 1);
												} else {
													// With a name, the counter drops on each matching
													// child and the child that brings it to zero is
													// returned; if too few children match, foundNodes
													// stays null.
													tmpNode = firstChild;
													while (tmpNode != null) {
														if (elementsOnly && !tmpNode.isElement()) {
															tmpNode = tmpNode.nextSibling;
															continue;
														}
														if (tmpNode.matchesName(currentSelector)) number--;
														if (number == 0) {
															foundNodes = tmpNode; // condition met
															break;
														}
														tmpNode = tmpNode.nextSibling;
													} // while
												}
											} // in case of start condition
										}
									} else
										if (predicates.startsWith("")) {
											attributes: {
												// Text between the leading marker and the separator
												// is the attribute name and the rest is the value;
												// if the separator is missing or sits right after
												// the marker, the value is empty.
												pos2 = predicates.indexOf("", 1);
												if (pos2 > 1) {
													tmpStr = predicates.substring(1, pos2).trim();
													pos2++;
													pos1 = predicates.length() - 1;
													char q = predicates.charAt(pos1);
													// Quoting is detected from the last character alone,
													// and that quote character is then skipped forward
													// from the value start and backward from the end,
													// e.g. a value written 'abc' yields abc.
													if (q == '"' || q == '\'') {
														while (predicates.charAt(pos2) == q)
															pos2++;
													}
													q = predicates.charAt(pos1);
													if (q == '"' || q == '\'') {
														while (predicates.charAt(pos1) == q)
															pos1--;
													}
													tmpStr2 = predicates.substring(pos2, pos1 + 1).trim();
												} else {
													tmpStr = predicates.substring(1).trim();
													tmpStr2 = "";
												}
												// The start call tests the node's own attributes;
												// otherwise the first child that matches both the
												// name and the attribute is chosen.
												if (start) {
													if (hasAttribute(tmpStr, tmpStr2)) {
														foundNodes = null; // condition met
													} else {
														return null;
													}
												} else {
													tmpNode = firstChild;
													while (tmpNode != null) {
														if (tmpNode.matchesName(currentSelector) && tmpNode.hasAttribute(tmpStr, tmpStr2)) {
															foundNodes = tmpNode;
															break attributes; // condition met
														}
														tmpNode = tmpNode.nextSibling;
													} // while
												} // non-start condition
											} // attributes
										} else
											if (predicates.startsWith(StringCodec.decode("", 83, 6, 111))) {
												last: {
												// An optional number after the separator counts back
												// from lastChild over matching children, so 0 picks
												// the last match and 1 the one before it; without a
												// number, 0 is used.
												pos1 = predicates.indexOf("");
												if (pos1 > -1) {
													tmpStr2 = predicates.substring(pos1 + 1).trim();
													if (!isNumeric(tmpStr2)) {
														return null; // wrong condition
													}
													number = toInt(tmpStr2);
												} else {
													number = 0;
												}
												tmpNode = lastChild;
												while (tmpNode != null) {
													if (tmpNode.matchesName(currentSelector)) {
														if (number == 0) {
															foundNodes = tmpNode; // condition met
															break last;
														} else
															number--;
													}
													tmpNode = tmpNode.previousSibling;
												} // while
											} // last pos
											} else {
												return null; // predicate syntax wrong or not supported
											}
								} else {
									// no condition
									if (start) {
										foundNodes = null;
									} else {
										tmpNode = firstChild;
										while (tmpNode != null) {
											if (tmpNode.matchesName(currentSelector)) {
												foundNodes = tmpNode;
												break;
											}
											tmpNode = tmpNode.nextSibling;
										}
									}
								}
							}

		// process
		if (start) {
			// The start call always continues from this node and overrides any predicate result,
			// because a failed start test has already returned null.
			foundNodes = this;
		}

		// The recursion stops once the tokens run out or a step finds nothing, and null then
		// propagates as the result.
		if (tk.hasMoreTokens() && foundNodes != null) {
			foundNodes = foundNodes.select(tk, false, namespace, elementsOnly);
		}

		return foundNodes;
	}

	//============================================================================================================================
	
	public boolean hasAttribute(String nameSelector, String Value) {
		// An optional prefix before the separator restricts the match to attributes with that
		// prefix; name and value must then match exactly, with case respected.
		int pos = nameSelector.indexOf("");
		String prefix;
		if (pos >= 0) {
			prefix = nameSelector.substring(0, pos);
			nameSelector = nameSelector.substring(pos + 1);
		} else {
			prefix = "";
		}

		NamedParameter attribute;
		for (int i = 0; i < attributes.size(); i++) {
			attribute = (NamedParameter) attributes.elementAt(i);
			if (prefix.length() > 0) {
				if (!attribute.prefix.equals(prefix)) continue;
			}
			if (attribute.name.equals(nameSelector) && attribute.value.equals(Value)) return true;
		}
		return false;
	}

	//============================================================================================================================
	
	public TagNode getChild(int n) {
		// Counts from zero, returns null when n is past the last child, and returns the first
		// child for a negative n.
		TagNode child = firstChild;
		while (n > 0 && child != null) {
			n--;
			child = child.nextSibling;
		}
		return (child);
	}

	//============================================================================================================================
	
	public void appendText(String str) {
		// The buffer is created lazily, so a node that never receives text keeps it null.
		if (text == null) text = new StringBuilder();
		text.append(str);
	}

	//============================================================================================================================

}
