/*
 * Parses XML strings with dom4j into strings, lists and maps, and builds XML reply strings by
 * concatenating text. Every parsing method reads through parseText. Most parsers look up children
 * of the document element by the name passed as root, so root names a second-level element rather
 * than the document element itself. The builders append caller values into a StringBuffer without
 * escaping, so those values must already be valid element content. getSuggestResourceXml instead
 * marshals a DjcopXmlInfo through JAXB. The static logger is the only state the methods share.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.models.ExamRequestInfo;
import com.daltelin.models.djcop.DjcopXmlInfo;
import com.daltelin.models.ws.ResultObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Dom4jXMLDocUtils {

	private static Log logger = LogFactory.getLog(Dom4jXMLDocUtils.class);
	
	/**
	 * 解析xml字符串（不加载外部实体）
	 * @param xml
	 * @return
	 * @throws DocumentException
	 */
	private static Document parseText(String xml) throws DocumentException {
		// A new reader is made on each call, so feature settings never carry over between parses.
		SAXReader reader = new SAXReader();
		try {
			// Turns off external general entities, external parameter entities and loading of an
			// external DTD. If a feature is unsupported, the SAXException is only logged, the
			// remaining settings in this block are skipped, and parsing still goes ahead.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			logger.info("错误:",e);
		}
		// Malformed text raises a DocumentException, and each caller below handles it itself.
		return reader.read(new InputSource(new StringReader(xml)));
	}
	
	/**
	 * 解析xml节点
	 * @param xml
	 */
	@SuppressWarnings("unchecked")
	public static void parsingStringXML(String xml){
		Document document = null;
		try {
			// Walks at most five levels below the document element with nested loops and only logs
			// each name with its untrimmed text. Nothing is returned, and deeper elements are
			// never visited.
			document = parseText(xml);

			//获取 根节点 元素对象
			Element root = document.getRootElement();
			//打印根节点元素名称
			logger.info("根节点："+root.getName());

			//获取 节点1
			for(Iterator<Element> iter1 = root.elementIterator();iter1.hasNext();){
				Element e1 = iter1.next();

				logger.info("节点1："+e1.getName()+"<------->值："+e1.getText());

				//获取 节点2
				for(Iterator<Element> iter2 = e1.elementIterator();iter2.hasNext();){
					Element e2 = iter2.next();

					logger.info("节点2："+e2.getName()+"<------->值："+e2.getText());

					//获取 节点3
					for(Iterator<Element> iter3 = e2.elementIterator();iter3.hasNext();){
						Element e3 = iter3.next();

						logger.info("节点3："+e3.getName()+"<------->值："+e3.getText());

						//获取 节点4
						for(Iterator<Element> iter4 = e3.elementIterator();iter4.hasNext();){
							Element e4 = iter4.next();

							logger.info("节点4："+e4.getName()+"<------->值："+e4.getText());

							for(Iterator<Element> iter5 = e4.elementIterator();iter5.hasNext();){
								Element e5 = iter5.next();

								logger.info("节点5："+e5.getName()+"<------->值："+e5.getText());
							}
						}
					}
				}

			}
		} catch (DocumentException e) {
			// On a parse failure the stack trace goes to standard error and the method returns
			// without logging any element.
			e.printStackTrace();
		}

	}

	/**
	 * 解析String结构XML(单节点，多值)
	 * @param xml xml内容
	 * @param root XML根节点
	 * @param childNode 获取XML根节点下最小节点名称（分割大节点）
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<String> parsingStringXMLElementList(String xml,String root,String childNode){
		Document document = null;
		// Stays empty when nothing matches or the parse fails, so the caller always gets a list,
		// never null.
		List<String> result = new ArrayList<String>();
		try {
			document = parseText(xml);

			//获取 根节点 元素对象
			Element rootElement = document.getRootElement();
			
			// Only children of the document element named root are visited. For example, with
			// <R><A><B><C>x</C><C>y</C></B></A></R>, root "A" and childNode "B", the result is
			// ["x", "y"].
			Iterator<Element> iter1 = rootElement.elementIterator(root);
			while (iter1.hasNext()) {
				Element e1 = iter1.next();
				
				logger.info("节点1："+e1.getName()+"<------->值："+e1.getTextTrim());
				
				//获取 节点2
				for(Iterator<Element> iter2 = e1.elementIterator();iter2.hasNext();){
					Element e2 = iter2.next();
					
					logger.info("节点2："+e2.getName()+"<------->值："+e2.getTextTrim());
					
					// Comparing the element name against childNode means a null childNode matches
					// nothing rather than throwing.
					if (e2.getName().equals(childNode)) {
						//获取 节点3
						for(Iterator<Element> iter3 = e2.elementIterator();iter3.hasNext();){
							Element e3 = iter3.next();
							
							logger.info("节点3："+e3.getName()+"<------->值："+e3.getTextTrim());
							
							// Text is trimmed before it is added, and every child of a matching
							// element is added, even when its name differs.
							result.add(e3.getTextTrim());
						}
					}
				}
				
			}
		} catch (DocumentException e) {
		}
		logger.info("集合数据："+result);
		return result;
	}
	
	/**
	 * 解析String结构XML
	 * @param xml xml内容
	 * @param root XML根节点
	 * @param childNode 获取XML根节点下最小节点名称（分割大节点）
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String parsingStringXMLElement(String xml,String root,String childNode){
		Document document = null;
		// Stays "" when no element named root exists or the parse fails.
		String value = "";
		try {
			document = parseText(xml);
			
			//获取 根节点 元素对象
			Element rootElement = document.getRootElement();
			
			// With several elements named root, each pass overwrites value, so the last one wins.
			Iterator<Element> iter1 = rootElement.elementIterator(root);
			while (iter1.hasNext()) {
				Element e1 = iter1.next();
				
				// elementTextTrim gives null when e1 has no child named childNode, so null can be
				// returned as well as "".
				value = e1.elementTextTrim(childNode);
				
				logger.info("节点："+e1.getName()+"<------->值:"+value);
			}
		} catch (DocumentException e) {
		}
		return value;
	}
	
	/**
	 * 解析String结构XML
	 * @param xml xml内容
	 * @param childNode 获取XML根节点下最小节点名称(分割大节点）
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String parsingStringXMLElementA(String xml,String childNode){
		Document document = null;
		String value = "";
		try {
			document = parseText(xml);
			
			//获取 根节点 元素对象
			Element rootElement = document.getRootElement();
			
			// Reads a direct child of the document element. A missing child yields null, and a
			// parse failure leaves "".
			value = rootElement.elementTextTrim(childNode);
			
			logger.info("节点："+rootElement.getName()+"<------->值:"+value);
		} catch (DocumentException e) {
		}
		return value;
	}
	
	/**
	 * 拼接xml字符串
	 * @param resultCode 返回码
	 * @param resultDesc 返回描述
	 * @param examineMessge 检查登记列表内容
	 */
	public static String generateStringXML(String resultCode,String resultDesc,String examineMessge){
		
		// Builds a BaseRoot reply with a ResultCode and ResultDesc pair, with values inserted as
		// given.
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<BaseRoot>");
		xml.append("<BaseResult>");
		xml.append("<ResultCode>"+resultCode+"</ResultCode>");
		xml.append("<ResultDesc>"+resultDesc+"</ResultDesc>");
		xml.append("</BaseResult>");
		
		// examineMessge is appended as raw markup inside ExamineRegisterList, and only when
		// StringUtil.isValid accepts it.
		if (StringUtil.isValid(examineMessge)) {
			xml.append("<ExamineRegisterList>");
			xml.append(examineMessge);
			xml.append("</ExamineRegisterList>");
		}
		
		xml.append("</BaseRoot>");
		
		return xml.toString();
	}
	
	/**
	 *  拼接xml字符串(生成PDF)
	 * @param resultType 返回类型
	 * @param resultDesc 返回消息
	 * @param pdfUrl PDF路径
	 * @param jpgUrl JPG路径
	 * @return
	 */
	public static String generateStringBufferXML(String resultType,String resultDesc,String pdfUrl,String jpgUrl){
		
		String resultCode = "";
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<GenerateFile>");
		// Maps "0" to error, "1" to success and "2" to fail, and anything else to error. A null
		// resultType throws, because equals is called on it.
		if(resultType.equals("0")){
			resultCode = "error";
		}else if(resultType.equals("1")) {
			resultCode = "success";
		}else if(resultType.equals("2")) {
			resultCode = "fail";
		}else {
			resultCode = "error";
		}
		xml.append("<BaseResult>");
		xml.append("<ResultCode>"+resultCode+"</ResultCode>");
		xml.append("<ResultDesc>"+resultDesc+"</ResultDesc>");
		xml.append("</BaseResult>");
		// The ReturnFile block depends only on pdfUrl, so jpgUrl is written even if it is null;
		// string concatenation writes it as the text null.
		if (StringUtil.isValid(pdfUrl)) {
			xml.append("<ReturnFile>");
			xml.append("<pdfPath>"+pdfUrl+"</pdfPath>");
			xml.append("<JPGPathList><JPGPath><Path>"+jpgUrl+"</Path></JPGPath></JPGPathList>");
			xml.append("</ReturnFile>");
		}
		xml.append("</GenerateFile>");
		return xml.toString();
	}
	
	/**
	 *  拼接xml字符串(生成PDF，多个结果)
	 * @param results 结果集合
	 * @return
	 */
	public static String generateStringBufferXML(List<ResultObject> results){
		
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<GenerateFiles>");
		// Emits one GenerateFile block per result inside GenerateFiles. An empty list gives just
		// the empty wrapper.
		for (ResultObject result : results) {
			// Defaults to error, so a type other than "0", "1" or "2" reports error without
			// needing an else branch.
			String resultCode = "error";
			xml.append("<GenerateFile>");
			if(result.getResultType().equals("0")){
				resultCode = "error";
			}else if(result.getResultType().equals("1")) {
				resultCode = "success";
			}else if(result.getResultType().equals("2")) {
				resultCode = "fail";
			}
			xml.append("<BaseResult>");
			xml.append("<ResultCode>"+resultCode+"</ResultCode>");
			xml.append("<ResultDesc>"+result.getResultDesc()+"</ResultDesc>");
			xml.append("</BaseResult>");
			if (StringUtil.isValid(result.getPdfUrl())) {
				xml.append("<ReturnFile>");
				xml.append("<pdfPath>"+result.getPdfUrl()+"</pdfPath>");
				xml.append("<JPGPathList><JPGPath><Path>"+result.getJpgUrl()+"</Path></JPGPath></JPGPathList>");
				xml.append("</ReturnFile>");
			}
			xml.append("</GenerateFile>");
		}
		xml.append("</GenerateFiles>");
		return xml.toString();
	}
	
	/**
	 *  拼接xml字符串
	 * @param resultType 返回类型
	 * @param resultDesc 返回消息
	 * @return
	 */
	public static String generateStringXML(String resultType,String resultDesc){
		String resultCode = "";
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<RisRegister>");
		// Uses the same type-to-code mapping as generateStringBufferXML, but under RisRegister and
		// with no payload.
		if(resultType.equals("0")){
			resultCode = "error";
		}else if(resultType.equals("1")) {
			resultCode = "success";
		}else if(resultType.equals("2")) {
			resultCode = "fail";
		}else {
			resultCode = "error";
		}
		xml.append("<BaseResult>");
		xml.append("<ResultCode>"+resultCode+"</ResultCode>");
		xml.append("<ResultDesc>"+resultDesc+"</ResultDesc>");
		xml.append("</BaseResult>");
		xml.append("</RisRegister>");
		return xml.toString();
	}

	/**
	 * 构建DJCOP请求XML
	 * @return
	 */
	public static  String buildDJCOPXml(Map<String,Object> props){
		
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<Root>");
		xml.append("<ExamRequestCommon>");
		// Reads four fixed keys from props. A missing key is written as the text null by string
		// concatenation.
		xml.append("<HospitalName>"+props.get("hospitalName")+"</HospitalName>");
		xml.append("<DepartmentName>"+props.get("departmentName")+"</DepartmentName>");
		xml.append("</ExamRequestCommon>");
		xml.append("<ExamRequestInfo>");
		xml.append("<ExamineID>"+props.get("examineID")+"</ExamineID>");
		xml.append("<HisID>"+props.get("hisID")+"</HisID>");
		xml.append("</ExamRequestInfo>");
		xml.append("</Root>");
		return xml.toString();
	}
	
	/**
	 * 解析STRING结构XML返回Map
	 * @param xml xml内容
	 * @param root XML根节点
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String,Object> parsingStringXMLElement(String xml,String root){
		// All elements named root are merged into one map, so a repeated child name keeps the
		// value seen last.
		Map<String,Object> map = Maps.newHashMap();
		Document document = null;
		try {
			document = parseText(xml);
			
			//获取 根节点 元素对象
			Element rootElement = document.getRootElement();
			
			Iterator<Element> iter = rootElement.elementIterator(root);
			while (iter.hasNext()) {
				Element element = iter.next();
				
				Iterator<Element> elementIterator = element.elementIterator();
				
				while (elementIterator.hasNext()) {
					Element element2 = elementIterator.next();
					
					// Keys are the child names after CommonUtils.toLowerCaseFirstOne. Values are
					// untrimmed text, stored as String in the Object slot.
					map.put(CommonUtils.toLowerCaseFirstOne(element2.getName()), element2.getText());
				}
			}
		} catch (DocumentException e) {
			logger.info("错误:",e);
		}
		return map;
	}
	
	/**
	 * 解析String结构XML返回List<Map>
	 * @param xml xml内容
	 * @param root XML根节点
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String,Object>> parsingStringXMLElementList(String xml,String root){
		List<Map<String,Object>> list = Lists.newArrayList();
		Document document = null;
		try {
			document = parseText(xml);
			
			//获取 根节点 元素对象
			Element rootElement = document.getRootElement();
			
			// Produces one map per grandchild of the document element. For example,
			// <R><L><I><A>1</A></I><I><A>2</A></I></L></R> with root "L" gives two maps, each
			// holding the key from A with values 1 and 2.
			Iterator<Element> iter = rootElement.elementIterator(root);
			
			while (iter.hasNext()) {
				
				Element element = iter.next();
				
				Iterator<Element> elementIterator = element.elementIterator();
				
				while (elementIterator.hasNext()) {
					Element element2 = elementIterator.next();
					
					Iterator<Element> elementIterator2 = element2.elementIterator();
					
					// A fresh map for each grandchild, so a grandchild with no children still adds
					// an empty map.
					Map<String,Object> map = Maps.newHashMap();
					
					while (elementIterator2.hasNext()) {
						Element element3 = elementIterator2.next();
						
						map.put(CommonUtils.toLowerCaseFirstOne(element3.getName()), element3.getText());
					}
					
					list.add(map);
				}
			}
		} catch (DocumentException e) {
			logger.info("错误:",e);
		}
		return list;
	}
	
	/**
	 * 根据XML获取E和KEY的值
	 * @param xml xml字符串
	 * @return
	 */
	public static Map<String,String> getEAndKeyByXml(String xml){
		Map<String,String> map = Maps.newHashMap();
		// indexOf on null would throw, so -1 stands in for a null xml and then fails the check
		// below.
		int eIndex = xml == null ? -1 : xml.indexOf("e=");
		int keyIndex = xml == null ? -1 : xml.indexOf("key=");
		if (StringUtil.isValid(xml) && eIndex != -1 && keyIndex != -1) {
			// The e value runs from just after "e=" up to five characters before "key=". For
			// example, if "e=" is at index 10 and "key=" at 40, the value is substring(12, 35).
			map.put("e", xml.substring(eIndex+2, keyIndex-5));
			// The key value runs from just after "key=" to nine characters before the end of the
			// string.
			map.put("key", xml.substring(keyIndex+4, xml.length()-9));
		}
		return map;
	}
	
	 /**
     *将XML根节点的值转为整数
     *@param xml xml字符串
     *@return 根节点的整数值，解析XML失败返回-1
     */
    public static Integer getModifyDcmResultByXml(String xml){
    	Document document = null;
    	try {
    		document = parseText(xml);
    		Element rootElement = document.getRootElement();
        	// getStringValue joins the text of the whole root subtree. Text that is not an integer
        	// throws NumberFormatException, which is not caught here; only a parse failure returns
        	// -1.
        	return Integer.valueOf(rootElement.getStringValue());
		} catch (DocumentException e) {
			e.printStackTrace();
			return -1;
		}
    }

	/**
	 * 输出集合XML（map的键作为节点名）
	 * @param props
	 * @param rootName 根节点名称
	 * @return
	 */
	public static String getXmlByMap(Map<String,Object> props,String rootName){
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<"+rootName+">");
		// A null or empty props gives just an empty root element, written as an open and a close
		// tag.
		if (props != null && props.size() > 0) {
			for (Map.Entry<String,Object> entry : props.entrySet()) {
				// Each key becomes a tag name and each value its text, in the map's iteration
				// order.
				xml.append("<"+entry.getKey()+">"+entry.getValue()+"</"+entry.getKey()+">");
			}
		}
		xml.append("</"+rootName+">");
		return xml.toString();
	}
	
	/**
	 * 将DjcopXmlInfo转换为XML
	 * @return
	 */
	public static String getSuggestResourceXml(DjcopXmlInfo info){
		
		StringWriter sw = new StringWriter();
		
		JAXBContext jAXBContext;
		
		try {
			// A new JAXBContext is created on each call. If marshalling fails, sw may be empty or
			// partly written when it is passed on.
			jAXBContext = JAXBContext.newInstance(DjcopXmlInfo.class);
			Marshaller marshaller = jAXBContext.createMarshaller(); 
		    marshaller.marshal(info, sw);  
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		// The marshalled text is passed through CommonUtils.reveseCompToUpperCase before it is
		// returned.
		return CommonUtils.reveseCompToUpperCase(sw.toString());
	}

	/**
	 * Builds a DjcopXmlInfo from a sample ExamRequestInfo, prints its marshalled XML, then prints
	 * a buffer holding an XML declaration and a lone closing tag.
	 */
	public static void main(String[] args) throws JAXBException {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		ExamRequestInfo info = new ExamRequestInfo();
		info.setHospitalName("31");
		info.setDepartmentName("2123");
		info.setHisID("123456");
		info.setIdentityCard("330232031212");
		DjcopXmlInfo djcopXmlInfo = new DjcopXmlInfo(info);
		
		xml.append("</ExamRequestInfoResult>");
		
		System.out.println(getSuggestResourceXml(djcopXmlInfo));
		
		System.out.println(xml.toString());
	}
}
