"""Helpers shared by the SOAP stand-ins (no stand-in itself, no ROUTES): the WSDL of a
document/literal wrapped service, as CXF's JaxWsDynamicClientFactory reads it, the call read out
of a SOAP 1.1 envelope, and the answer or fault written back."""
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

ENVELOPE = 'http://schemas.xmlsoap.org/soap/envelope/'


def wsdl(request, name, tns, operations, qualified=False):
    """operations: {operation: ([(param, xsd type)], (return element, xsd type))}; the service
    address is the URL the WSDL was asked at, without its query."""
    location = 'http://%s%s' % (request.headers.get('Host', '127.0.0.1:18080'), request.path)
    types, messages, port_ops, binding_ops = [], [], [], []
    for op, (params, (ret, ret_type)) in operations.items():
        fields = ''.join('<xsd:element name="%s" type="xsd:%s" minOccurs="0"/>' % p for p in params)
        types.append('<xsd:element name="%s" type="tns:%s"/><xsd:complexType name="%s"><xsd:sequence>%s'
                     '</xsd:sequence></xsd:complexType>' % (op, op, op, fields))
        types.append('<xsd:element name="%sResponse" type="tns:%sResponse"/><xsd:complexType name="%sResponse">'
                     '<xsd:sequence><xsd:element name="%s" type="xsd:%s" minOccurs="0"/></xsd:sequence>'
                     '</xsd:complexType>' % (op, op, op, ret, ret_type))
        for m in (op, op + 'Response'):
            messages.append('<wsdl:message name="%s"><wsdl:part name="parameters" element="tns:%s"/></wsdl:message>' % (m, m))
        port_ops.append('<wsdl:operation name="%s"><wsdl:input message="tns:%s"/><wsdl:output message="tns:%sResponse"/>'
                        '</wsdl:operation>' % (op, op, op))
        binding_ops.append('<wsdl:operation name="%s"><soap:operation soapAction=""/><wsdl:input><soap:body use="literal"/>'
                           '</wsdl:input><wsdl:output><soap:body use="literal"/></wsdl:output></wsdl:operation>' % op)
    return ('<?xml version="1.0" encoding="UTF-8"?>'
            '<wsdl:definitions name="%(name)s" targetNamespace="%(tns)s" xmlns:tns="%(tns)s" '
            'xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/" '
            'xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/">'
            '<wsdl:types><xsd:schema targetNamespace="%(tns)s" elementFormDefault="%(form)s">%(types)s</xsd:schema></wsdl:types>'
            '%(messages)s<wsdl:portType name="%(name)sPortType">%(port)s</wsdl:portType>'
            '<wsdl:binding name="%(name)sBinding" type="tns:%(name)sPortType">'
            '<soap:binding style="document" transport="http://schemas.xmlsoap.org/soap/http"/>%(binding)s</wsdl:binding>'
            '<wsdl:service name="%(name)s"><wsdl:port name="%(name)sPort" binding="tns:%(name)sBinding">'
            '<soap:address location="%(location)s"/></wsdl:port></wsdl:service></wsdl:definitions>'
            % dict(name=name, tns=tns, form='qualified' if qualified else 'unqualified', types=''.join(types),
                   messages=''.join(messages), port=''.join(port_ops), binding=''.join(binding_ops),
                   location=escape(location, {'"': '&quot;'})))


def read_call(body):
    """(operation, {parameter: text}) from a SOAP envelope, by local names."""
    root = ET.fromstring(body)
    soap_body = next(e for e in root if e.tag.rsplit('}', 1)[-1] == 'Body')
    call = next(iter(soap_body))
    return call.tag.rsplit('}', 1)[-1], {c.tag.rsplit('}', 1)[-1]: (c.text or '') for c in call}


def answer(tns, op, ret, value, qualified=False):
    inner = '<%s%s>%s</%s%s>' % ('r:' if qualified else '', ret, escape(str(value)), 'r:' if qualified else '', ret)
    return (200, 'text/xml', '<?xml version="1.0" encoding="UTF-8"?><soap:Envelope xmlns:soap="%s"><soap:Body>'
            '<r:%sResponse xmlns:r="%s">%s</r:%sResponse></soap:Body></soap:Envelope>' % (ENVELOPE, op, tns, inner, op))


def fault(message):
    return (500, 'text/xml', '<?xml version="1.0" encoding="UTF-8"?><soap:Envelope xmlns:soap="%s"><soap:Body><soap:Fault>'
            '<faultcode>soap:Client</faultcode><faultstring>%s</faultstring></soap:Fault></soap:Body></soap:Envelope>'
            % (ENVELOPE, escape(message)))
